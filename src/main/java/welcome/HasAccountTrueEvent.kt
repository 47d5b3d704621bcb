/*
 * Fills analytics event properties with has_account set to true; the have-account click uses it.
 */
package welcome

import analytics.EventProperties

internal object HasAccountTrueEvent : Function1<EventProperties, Unit> {
    override fun invoke(eventProperties: EventProperties) {
        eventProperties.put(true, "has_account")
    }
}
