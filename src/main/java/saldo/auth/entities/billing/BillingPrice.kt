/*
 * Price with display text, amount in micros and currency code.
 */
package saldo.auth.entities.billing

data class BillingPrice(
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String
)
