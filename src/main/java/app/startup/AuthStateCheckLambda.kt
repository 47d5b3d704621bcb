/*
 * Suspend check that is true only when the SSO manager in the holder reports an auth state that
 * exists and does not need authentication.
 */
package app.startup

import app.billing.SsoAuthManager
import kotlinx.coroutines.CoroutineScope
import saldo.auth.entities.AuthState

class AuthStateCheckLambda internal constructor(private val holder:DependencyHolder) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope:CoroutineScope): Boolean {
        val authState: AuthState? = (holder.dependency as SsoAuthManager).getAuthState()

        return authState != null && authState.needAuth == false
    }
}
