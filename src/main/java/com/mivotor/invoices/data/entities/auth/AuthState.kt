/*
 * The three states an authorization can end in: new user, authorized or unauthorized.
 */
package com.mivotor.invoices.data.entities.auth

enum class AuthState {
    NEW_USER,

    AUTHORIZED,

    UNAUTHORIZED
}
