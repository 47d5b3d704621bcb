/*
 * Pairs a required Float price with a required currency string.
 */
package com.mivotor.invoices.data.network.entities

data class PaymentDetails(
    val price: Float,
    val currency: String
)
