/*
 * Fills analytics event properties with the chosen subscription offer's base plan id and offer id,
 * plus the place reported by the paywall view model.
 */
package app.ui.paywall

import analytics.EventProperties
import com.android.billingclient.api.ProductDetails
import com.mivotor.invoices.ui.paywall.PaywallViewModel

class PlanEventLogger(
    val offer: ProductDetails.SubscriptionOfferDetails,
    val viewModel: PaywallViewModel
) : Function1<EventProperties, Unit> {
    override fun invoke(properties: EventProperties) {
        properties.put(offer.basePlanId, "plan")
        properties.put(offer.offerId, "offer")
        val place = viewModel.getPlace(viewModel)
        properties.put(place, "place")
    }

}
