/*
 * Analytics property callback that sets "estimate" to "document" on the event.
 */
package app.estimate

import analytics.EventProperties

class OnceDocumentEstimateEvent : (EventProperties) -> Unit {

    override fun invoke(properties: EventProperties) {
        properties.put("estimate", "document")
    }
}
