/*
 * Fills analytics event properties with has_account set to false; the start-onboarding click uses
 * it.
 */
package welcome

import analytics.EventProperties

internal object HasAccountFalseEvent : Function1<EventProperties, Unit> {
    override fun invoke(eventProperties: EventProperties) {
        eventProperties.put(false, "has_account")
    }
}
