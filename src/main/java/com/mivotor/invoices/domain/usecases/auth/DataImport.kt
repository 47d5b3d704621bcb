/*
 * Data holder for an imported application's name, the chosen types and reasons, and an email.
 */
package com.mivotor.invoices.domain.usecases.auth

import androidx.annotation.Keep

@Keep
data class DataImport(
    val application: String,
    val types: List<String>,
    val reasons: List<String>,
    val email: String,
)
