/*
 * Same two boolean settings as the PayPal account request, sent for Stripe.
 */
package com.mivotor.invoices.data.network.entities.stripe

data class PutStripeConnectionReq(
    val paymentLinkEnabled: Boolean,
    val passFeesToClients: Boolean
)
