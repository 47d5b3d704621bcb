/*
 * Holds required productId and purchaseId strings plus a nullable gaid.
 */
package com.mivotor.invoices.data.network.entities

data class SubscriptionBody(
    val gaid: String?,
    val productId: String,
    val purchaseId: String
)
