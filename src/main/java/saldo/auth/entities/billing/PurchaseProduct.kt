/*
 * Pairs a billing client product with the plans available for purchase.
 */
package saldo.auth.entities.billing

import com.android.billingclient.api.ProductDetails

class PurchaseProduct(
    val productDetails: ProductDetails,
    val availablePlans: List<ProductPlan>,
)
