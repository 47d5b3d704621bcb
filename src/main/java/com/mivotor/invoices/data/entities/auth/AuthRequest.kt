/*
 * Request body carrying an optional email, code or token, each defaulting to null.
 */
package com.mivotor.invoices.data.entities.auth

data class AuthRequest(val email: String? = null, val code: String? = null, val token: String? = null)
