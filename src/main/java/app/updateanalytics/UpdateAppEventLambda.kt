/*
 * Fills update_app event properties with the version being updated from and the fixed version
 * being updated to.
 */
package app.updateanalytics

import analytics.EventProperties

class UpdateAppEventLambda(val fromVersion: String) :
    (EventProperties) -> Unit {
    val toVersion = "4.2.1"

    override fun invoke(eventProperties: EventProperties) {
        eventProperties.put(fromVersion, "from")
        eventProperties.put(toVersion, "to")
    }
}
