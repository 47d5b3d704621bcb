/*
 * Handles the result of the continue action against the view model's events. True posts a refresh
 * event. False first sends a continue-click analytics event built from the chosen offer, then
 * posts a purchase event carrying the product and that offer's token.
 */
package com.mivotor.invoices.ui.paywall

import app.ui.paywall.PlanEventLogger
import com.android.billingclient.api.ProductDetails
import saldo.auth.entities.billing.PurchaseProduct

internal class PaywallContinueHandler(
    private val viewModel: PaywallViewModel,
    private val product: PurchaseProduct,
    private val offer: ProductDetails.SubscriptionOfferDetails
) : (Boolean) -> Unit {

    override fun invoke(purchaseFlag: Boolean) {
        if (purchaseFlag) {
            viewModel.events.value = PaywallEvent.RefreshEvent

        } else {
            // The analytics event goes out before the purchase event is posted, so the click is
            // logged even if the purchase never completes.
            viewModel.analyticsCore.sendEvent(
                "paywall_continue_clicked",
                PlanEventLogger(
                    offer = offer,
                    viewModel = viewModel
                )
            )

            viewModel.events.value =
                PaywallEvent.PurchaseEvent(
                    product = product,
                    offerToken = offer.offerToken
                )
        }
    }
}
