/*
 * Sets "invoice" to "place"; it is passed with the continue tutorial dismissal event.
 */
package app.invoices.editcallbacks

import analytics.EventProperties

object SendPlaceEventForContinueTutorial : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties["invoice"] = "place"
    }
}
