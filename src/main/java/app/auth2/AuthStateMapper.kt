/*
 * Adapts a SyncAuthStateLambda into an RxJava Function, so its AuthState-to-AuthState step can be
 * used as a stream mapper.
 */
package app.auth2

import com.mivotor.invoices.data.entities.auth.AuthState
import io.reactivex.functions.Function as d_2

class AuthStateMapper(val function: SyncAuthStateLambda): d_2<AuthState, AuthState> {
    override fun apply(t: AuthState): AuthState{
        return function.invoke(t)
    }
}
