package com.mivotor.invoices.data.entities

/** One payment option of the older payment-options screen ("Pay_pal", "Check", "Bank_account", "Other") and its text. */
data class PaymentOption(
    var payload: String = "",
    val type: String,
    var updatedAt: Long = System.currentTimeMillis(),
    var syncState: Int = 0,
    var syncError: String? = null,
    var archived: Boolean = false,
)
