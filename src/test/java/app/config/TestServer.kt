package app.config

import app.auth.AuthModuleCore
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import saldo.auth.sso.ApiSsoService
import saldo.auth.sso.entities.auth.AuthResponse
import saldo.auth.sso.entities.auth.EmailAuthRequest
import saldo.auth.sso.entities.auth.OtpConfirmationRequest
import standin.StandInServer
import java.net.InetSocketAddress

/**
 * The stand-in server of stubs/server, started once on a free localhost port; the app's server
 * setting points at it.
 */
object TestServer {
    val server: StandInServer by lazy {
        StandInServer(InetSocketAddress("127.0.0.1", 0)).also {
            it.start()
            serverUrl = it.baseUrl()
        }
    }

    /** Services as the app's DI builds them, sending [token] as the signed-in user's. */
    fun retrofit(token: String?): Retrofit {
        server
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (token != null) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl.value)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(AuthModuleCore.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /** Signs [email] in with the code the server issues, through the app's SSO service. */
    fun signIn(email: String): AuthResponse {
        val sso = retrofit(null).create(ApiSsoService::class.java)
        sso.requestConfirmationCode(EmailAuthRequest(email)).blockingGet()
        val code = server.store().lastCode(email).toLong()
        return sso.confirmConfirmationCode(email, OtpConfirmationRequest("android", "device-1", "test", code))
            .blockingGet().body()!!
    }
}
