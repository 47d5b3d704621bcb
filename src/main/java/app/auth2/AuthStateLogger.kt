/*
 * Logs the resolved auth state by name and returns it unchanged, as the pipeline's final map step.
 */
package app.auth2

import app.logging.AppLogger
import com.mivotor.invoices.data.entities.auth.AuthState


object AuthStateLogger : Function1<AuthState, AuthState> {
    override fun invoke(it: AuthState): AuthState {
        val s = "User auth state is " + it.name
        val msg = s
        AppLogger.info(msg)
        return it
    }
}
