package authorization

import android.os.Build
import app.auth.AuthModule
import app.auth2.AuthDependencies
import app.auth2.AuthStateSignInHandler
import app.auth2.SignInErrorHandler
import app.auth2.SyncAuthStateLambda
import app.billing.SsoAuthManager
import app.remote.SsoServicesModule
import com.mivotor.invoices.data.entities.auth.AuthStep
import com.mivotor.invoices.data.entities.auth.AuthorizationException
import io.reactivex.Observable
import saldo.auth.entities.AuthSession
import saldo.auth.sso.entities.auth.AuthResult
import saldo.auth.sso.entities.auth.OtpConfirmationRequest
import io.reactivex.rxjava3.core.Single as Single3

/**
 * The auth screen's sign-in: the e-mail code is confirmed at the app's server (the SSO), whose
 * session SsoAuthManager stores; then the account state is resolved and a sync is scheduled.
 * Steps: AuthProcess, SyncProcess, then Finish or Error (a wrong code is an Error).
 */
class Authorizer(private val dependencies: AuthDependencies) {

    fun run(provider: String, code: String): Observable<AuthStep> = Observable.create { emitter ->
        emitter.onNext(AuthStep.AuthProcess)
        try {
            when (val result = signIn(provider, code).blockingGet()) {
                is AuthResult.Success -> {
                    emitter.onNext(AuthStep.SyncProcess)
                    val state = dependencies.getAuthState.createAuthStateSingle().blockingGet()
                    AuthStateSignInHandler(dependencies, emitter, provider).invoke(SyncAuthStateLambda(dependencies).invoke(state))
                }
                // A refused code is an error step, so the screen clears its loading and says so.
                is AuthResult.Unauthorized -> throw AuthorizationException(result.text)
                is AuthResult.Error -> throw AuthorizationException(result.text)
            }
        } catch (e: Throwable) {
            SignInErrorHandler(dependencies, emitter, provider).invoke(e)
        }
        emitter.onComplete()
    }

    private fun signIn(provider: String, code: String): Single3<AuthResult> = when (provider) {
        "email" -> {
            val email = SsoAuthManager.storage.getString("sso_auth_email", null)
                ?: throw AuthorizationException("No e-mail waits for a code")
            val request = OtpConfirmationRequest(
                Build.MODEL ?: "android",
                runCatching { AuthModule.deviceId }.getOrDefault(""),
                runCatching { AuthModule.reference }.getOrDefault(""),
                code.toLong()
            )
            val response = Single3.fromCallable { SsoServicesModule.apiSsoService.confirmConfirmationCode(email, request).blockingGet() }
            with(SsoAuthManager) { response.signIn(AuthSession.EMAIL) }
        }
        // Stand-in for the Google sign-in service: the app's server takes no third-party token, so
        // a Google account cannot sign in here.
        else -> Single3.just(AuthResult.Error("Sign-in with $provider is not available"))
    }
}
