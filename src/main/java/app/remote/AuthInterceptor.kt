package app.remote

import okhttp3.Interceptor
import okhttp3.Response
import storage.StorageHolder

/**
 * Sends the SSO access token stored at sign-in ("sso_access_token") as a bearer token; a call made
 * while signed out goes without one.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = StorageHolder.localStorage.getString("sso_access_token", null)
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
        return chain.proceed(request)
    }
}
