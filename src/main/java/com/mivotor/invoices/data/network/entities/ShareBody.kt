/*
 * Holds optional invoice or estimate sharing fields, each defaulting to null when omitted.
 */
package com.mivotor.invoices.data.network.entities

import androidx.annotation.Keep

@Keep
data class ShareBody(
    val invoiceId: String? = null,
    val estimateId: String? = null,
    val recipient: String? = null,
    val title: String? = null,
    val body: String? = null,
    val signature: String? = null
)
