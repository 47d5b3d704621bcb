/*
 * Subscription offer: its kind, current phase, later phases and the billing client's offer
 * details.
 */
package saldo.auth.entities.billing

import com.android.billingclient.api.ProductDetails

data class ProductOffer(
    val type: OfferType,
    val offerPhase: ProductOfferPhase,
    val nextPhases: List<ProductOfferPhase>,
    val subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,

    ) {

    enum class OfferType {
        DISCOUNT,
        TRIAL,
        EXTRA_TRIAL,
        UNKNOWN
    }

    /**
     * Read from the offer details on each access.
     */
    val tags: List<String> get() = subscriptionOfferDetails.offerTags
}
