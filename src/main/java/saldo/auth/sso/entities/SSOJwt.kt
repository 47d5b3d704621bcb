package saldo.auth.sso.entities

import androidx.annotation.Keep

/**
 * The token pair the SSO issues at sign-in and on refresh.
 */
@Keep
data class SSOJwt(
    val accessToken: String,
    val refreshToken: String
)
