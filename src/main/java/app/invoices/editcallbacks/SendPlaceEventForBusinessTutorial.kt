/*
 * Sets "invoice" to "place"; it is passed with the add-business tutorial dismissal event.
 */
package app.invoices.editcallbacks

import analytics.EventProperties

object SendPlaceEventForBusinessTutorial : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties["invoice"] = "place"
    }
}
