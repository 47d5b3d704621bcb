/*
 * Sets "invoice" to "place"; it is passed with the payment-instructions tutorial dismissal event.
 */
package app.invoices.editcallbacks

import analytics.EventProperties

object SendPlaceEventForPaymentTutorial : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties["invoice"] = "place"
    }
}
