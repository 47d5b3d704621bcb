/*
 * Same check as AuthSuccessFilter: true only when the result is Success.
 */
package app.auth2

import saldo.auth.sso.entities.auth.AuthResult

object AuthSuccessPredicate2 : Function1<AuthResult, Boolean> {
    override fun invoke(it: AuthResult): Boolean = it == AuthResult.Success
}
