/*
 * Predicate that is true only for a successful AuthResult.
 */
package app.auth2

import saldo.auth.sso.entities.auth.AuthResult

object AuthSuccessFilter : Function1<AuthResult, Boolean> {
    override fun invoke(it: AuthResult): Boolean = it == AuthResult.Success
}
