/*
 * Holds purchase data; gaid and paymentDetails may be null, productId and purchaseId may not.
 */
package com.mivotor.invoices.data.network.entities

data class InAppBody(
        val gaid: String?,
        val productId: String,
        val purchaseId: String,
        val paymentDetails: PaymentDetails?)
