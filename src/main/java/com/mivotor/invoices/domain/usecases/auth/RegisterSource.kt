/*
 * Data holder for one registration source string; @Keep stops shrinking tools from stripping or
 * renaming it.
 */
package com.mivotor.invoices.domain.usecases.auth

import androidx.annotation.Keep

@Keep
data class RegisterSource(
    val source: String,
)
