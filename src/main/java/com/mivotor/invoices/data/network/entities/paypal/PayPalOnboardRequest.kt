/*
 * Request body pairing an onboarding type with the URL passed as the return target.
 */
package com.mivotor.invoices.data.network.entities.paypal

data class PayPalOnboardRequest(
    val type: PayPalOnboardType,
    val returnUrl: String
)
