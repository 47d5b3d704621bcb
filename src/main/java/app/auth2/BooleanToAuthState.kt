/*
 * Maps the need-to-onboard flag to an auth state: true gives NEW_USER, false gives AUTHORIZED.
 */
package app.auth2

import com.mivotor.invoices.data.entities.auth.AuthState

object BooleanToAuthState : Function1<Boolean, AuthState> {
    override fun invoke(needOnboard: Boolean): AuthState {
        val state = when {
            needOnboard -> AuthState.NEW_USER
            else -> AuthState.AUTHORIZED
        }
        return state
    }
}
