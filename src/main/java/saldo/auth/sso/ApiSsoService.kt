package saldo.auth.sso

import com.mivotor.invoices.data.entities.auth.Tokens
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import saldo.auth.entities.analytics.AnalyticsClientConfig
import saldo.auth.sso.entities.FcmToken
import saldo.auth.sso.entities.SSOJwt
import saldo.auth.sso.entities.SSOUser
import saldo.auth.sso.entities.auth.AuthResponse
import saldo.auth.sso.entities.auth.EmailAuthRequest
import saldo.auth.sso.entities.auth.OtpConfirmationRequest

/**
 * The SSO: e-mail one-time-code sign-in, token refresh, the signed-in account and the settings the
 * app reports for it.
 */
interface ApiSsoService {

    /** Has the SSO send a one-time code to the e-mail; the answer carries no body. */
    @POST("v1/auth/email")
    fun requestConfirmationCode(@Body request: EmailAuthRequest): Single<Response<Void>>

    /** Exchanges the code sent to [email] for a session: tokens and user. */
    @POST("v1/auth/email/confirm")
    fun confirmConfirmationCode(
        @Query("email") email: String,
        @Body request: OtpConfirmationRequest
    ): Single<Response<AuthResponse>>

    /** Trades the refresh token for a new token pair; called by the authenticator on a 401. */
    @POST("v1/auth/refresh")
    fun refreshToken(@Body tokens: Tokens): Call<SSOJwt>

    @GET("v1/account")
    fun getSSOAccount(): Single<Response<SSOUser>>

    @PUT("v1/account/fcm-token")
    suspend fun refreshFCMToken(@Body request: FcmToken): Response<Void>

    @PUT("v1/account/analytics-config")
    fun setAnalyticsClientConfig(@Body config: AnalyticsClientConfig): Single<Response<Void>>
}
