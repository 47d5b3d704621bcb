/*
 * Pairs a billing result with an optional, possibly null list of product details.
 */
package app.billing.model

import com.android.billingclient.api.BillingResult

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: MutableList<Any?>?
)
