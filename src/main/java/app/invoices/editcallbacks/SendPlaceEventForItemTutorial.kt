/*
 * Sets "invoice" to "place"; it is passed with the add-item tutorial dismissal event.
 */
package app.invoices.editcallbacks

import analytics.EventProperties

object SendPlaceEventForItemTutorial : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties["invoice"] = "place"
    }
}
