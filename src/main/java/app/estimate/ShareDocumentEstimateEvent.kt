/*
 * Analytics property callback that sets "estimate" to "document" on the event.
 */
package app.estimate

import analytics.EventProperties

class ShareDocumentEstimateEvent : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties.put("estimate", "document")
    }
}
