/*
 * Handles a sign-in failure for a provider: it logs the error, sends a failed "signIn_result"
 * event and emits an Error step. Unlike the success handler, it does not trigger startup tracking.
 */
package app.auth2

import app.di.AppUtils
import com.mivotor.invoices.data.entities.auth.AuthStep
import io.reactivex.ObservableEmitter as SearchSubject

class SignInErrorHandler(
    private val dependencies: AuthDependencies,
    private val emitter: SearchSubject<AuthStep>,
    private val provider: String,
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        AppUtils.logError(e)
        dependencies.analyticsCore.sendEvent("signIn_result", ProviderEventOrStateUpdate(provider, 0))
        emitter.onNext(AuthStep.Error(e))
    }
}
