/*
 * Subscription plan with its period, price and offers.
 */
package saldo.auth.entities.billing

import com.android.billingclient.api.ProductDetails

data class ProductPlan(
    val period: BillingPeriod,
    val price: BillingPrice,
    val offers: List<ProductOffer>,
    val subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,
) {
    /**
     * Tags are read from the offer details on each access.
     */
    val tags: List<String> get() = subscriptionOfferDetails.offerTags

}
