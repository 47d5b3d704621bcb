package app.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every request of the app's API clients as one that expects a JSON answer.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
