/*
 * Rejects a core auth state that still needs authentication by throwing, so the pipeline's error
 * path takes over.
 */
package app.auth2

import saldo.auth.entities.AuthState
import saldo.auth.sso.entities.error.SaldoApiUnauthorizedException

object AuthStateValidator : Function1<AuthState, Unit> {
    override fun invoke(state: AuthState) {
        if (state.needAuth) {
            throw SaldoApiUnauthorizedException("Not authorized user")
        }
    }
}
