/*
 * Two independent boolean settings for a PayPal account, sent together in one body.
 */
package com.mivotor.invoices.data.network.entities.paypal

data class PutPayPalAccountReq(
    val paymentLinkEnabled: Boolean,
    val passFeesToClients: Boolean
)
