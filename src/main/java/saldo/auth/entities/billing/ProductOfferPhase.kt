/*
 * One offer phase: its price, billing period and cycle count.
 */
package saldo.auth.entities.billing

data class ProductOfferPhase(
    val price: BillingPrice,
    val period: BillingPeriod,
    val cycleCount: Int,
)
