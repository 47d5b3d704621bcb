/*
 * Adds two fixed string entries to the analytics properties sent by TrackerFilterCheckedListener.
 */
package app.invoices.list

import analytics.EventProperties

object UnpaidFilterEventLambda: (EventProperties) -> Unit {

    override fun invoke(properties: EventProperties) {
        properties.put("unpaid", "status")
        properties.put("invoice", "type")
    }
}
