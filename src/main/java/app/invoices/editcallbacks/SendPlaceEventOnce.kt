/*
 * Writes "place" under the "invoice" key, the same effect as SendPlaceEvent.
 */
package app.invoices.editcallbacks

import analytics.EventProperties

object SendPlaceEventOnce : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties["invoice"] = "place"
    }
}
