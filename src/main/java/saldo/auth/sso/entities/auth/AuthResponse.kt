/*
 * Pairs the SSOJwt token with the SSOUser it was issued for.
 */
package saldo.auth.sso.entities.auth

import saldo.auth.sso.entities.SSOJwt
import saldo.auth.sso.entities.SSOUser

data class AuthResponse(
    val jwt: SSOJwt,
    val user: SSOUser,
)
