/*
 * Maps an AuthResult to true only when it equals AuthResult.Success.
 */
package app.auth2

import saldo.auth.sso.entities.auth.AuthResult

object AuthSuccessCheck : Function1<AuthResult, Boolean>{
    override fun invoke(result: AuthResult): Boolean{
        return result == AuthResult.Success
    }

}
