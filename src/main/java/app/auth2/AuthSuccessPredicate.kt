/*
 * Returns true for AuthResult.Success and false for every other AuthResult value.
 */
package app.auth2

import saldo.auth.sso.entities.auth.AuthResult

object AuthSuccessPredicate: Function1<AuthResult, Boolean>{
    override fun invoke(authResult: AuthResult): Boolean {
        return authResult == AuthResult.Success
    }

}
