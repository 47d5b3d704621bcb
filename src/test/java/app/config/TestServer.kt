package app.config

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.network.DateTimeDeserializer
import app.network.DateTimeSerializer
import app.network.MoneyDeserializer
import app.network.MoneySerializer
import app.network.UriDeserializer
import app.network.UriSerializer
import app.remote.NetworkModule
import app.remote.SsoServicesModule
import app.storage.LocalStorage
import com.google.gson.GsonBuilder
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import saldo.auth.sso.entities.auth.AuthResponse
import saldo.auth.sso.entities.auth.EmailAuthRequest
import saldo.auth.sso.entities.auth.OtpConfirmationRequest
import saldo.utils.entities.Money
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
     * A main-API service as ApiServiceFactory.create builds it (the app's client and wire format:
     * Money as cents, DateTime as epoch millis, Uri as a string).
     */
    fun <T> service(clazz: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl.value)
        .client(NetworkModule.authClient)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriSerializer())
            .registerTypeAdapter(Uri::class.java, UriDeserializer())
            .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
            .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
            .registerTypeAdapter(Money::class.java, MoneySerializer())
            .registerTypeAdapter(Money::class.java, MoneyDeserializer())
            .serializeNulls()
            .create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(clazz)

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
        return auth
    }
}
