/*
 * Analytics property callback that sets "estimate" to "place" on the event.
 */
package app.estimate

import analytics.EventProperties

class SharePlaceEstimateEvent: (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties.put("estimate", "place")
    }
}
