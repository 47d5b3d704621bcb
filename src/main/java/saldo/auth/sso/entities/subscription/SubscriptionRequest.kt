/*
 * Groups the details of one purchase (device, store id, receipt, price, currency and source) into
 * a single immutable value.
 */
package saldo.auth.sso.entities.subscription

data class SubscriptionRequest(
    val deviceId: String,
    val googlePlayId: String,
    val receipt: String,
    val price: Double,
    val currency: String,
    val appSource: String,
)
