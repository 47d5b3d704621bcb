/*
 * Authorization result pairing a nullable session with whether the account is new.
 */
package com.mivotor.invoices.data.entities.auth

data class AuthResponse(val session: Session?, val isNew: Boolean)
