/*
 * Analytics property filler that sets the estimate key to document on every call.
 */
package app.estimate.edit

import analytics.EventProperties

object EstimateDocumentEvent13 : Function1<EventProperties, Unit> {
    override fun invoke(properties: EventProperties) {
        properties.put("estimate", "document")
    }
}
