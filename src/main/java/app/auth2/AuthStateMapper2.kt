/*
 * Adapts a Kotlin state-to-state function to an RxJava Function by delegating apply to it.
 */
package app.auth2

import com.mivotor.invoices.data.entities.auth.AuthState
import io.reactivex.functions.Function as Function5

class AuthStateMapper2(val function: (AuthState) -> AuthState) : Function5<AuthState, AuthState> {
    override fun apply(t: AuthState): AuthState = function(t)
}
