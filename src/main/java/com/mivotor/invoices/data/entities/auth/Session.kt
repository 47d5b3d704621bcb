/*
 * Holds the session's access token, which may be null.
 */
package com.mivotor.invoices.data.entities.auth

data class Session(val accessToken: String?)
