package app.config

import androidx.test.core.app.ApplicationProvider
import app.billing.SsoAuthManager
import app.network.ApiServiceFactory
import app.remote.SsoServicesModule
import app.storage.LocalStorage
import saldo.auth.sso.entities.auth.AuthResponse
import saldo.auth.sso.entities.auth.EmailAuthRequest
import saldo.auth.sso.entities.auth.OtpConfirmationRequest
import standin.StandInServer
import storage.StorageHolder
import java.net.InetSocketAddress

/**
 * The stand-in server of stubs/server, started once on a free localhost port; the app's server
 * setting points at it. Calls go through the app's HTTP client (NetworkModule.authClient, with its
 * interceptors and authenticator) and read the tokens from the auth module's storage.
 */
object TestServer {
    val server: StandInServer by lazy {
        StandInServer(InetSocketAddress("127.0.0.1", 0)).also {
            it.start()
            serverUrl = it.baseUrl()
        }
    }

    /** A new, empty auth storage for this test's application (signed out). */
    fun signOut() {
        server
        StorageHolder.localStorage = LocalStorage(ApplicationProvider.getApplicationContext())
    }

    /**
     * A main-API service as the app builds it (ApiServiceFactory.create: the app's client and wire
     * format, Money as cents, DateTime as epoch millis, Uri as a string).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> service(clazz: Class<T>): T = ApiServiceFactory.create(SsoAuthManager, clazz) as T

    /**
     * Signs [email] in through the app's SSO service with the code the server issues, and keeps the
     * tokens where the sign-in keeps them.
     */
    fun signIn(email: String): AuthResponse {
        signOut()
        val sso = SsoServicesModule.apiSsoService
        sso.requestConfirmationCode(EmailAuthRequest(email)).blockingGet()
        val code = server.store().lastCode(email).toLong()
        val auth = sso.confirmConfirmationCode(email, OtpConfirmationRequest("android", "device-1", "test", code))
            .blockingGet().body()!!
        StorageHolder.localStorage.putString("sso_access_token", auth.jwt.accessToken)
        StorageHolder.localStorage.putString("sso_refresh_token", auth.jwt.refreshToken)
        StorageHolder.localStorage.putObject("sso_user", auth.user)
        return auth
    }
}
