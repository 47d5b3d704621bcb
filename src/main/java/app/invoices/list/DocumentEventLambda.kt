/*
 * Tags an analytics event's properties with the invoice document value.
 */
package app.invoices.list

import analytics.EventProperties

internal object DocumentEventLambda : Function1<EventProperties, Unit> {
    override fun invoke(properties: EventProperties) {
        properties.put("invoice", "document")
    }
}
