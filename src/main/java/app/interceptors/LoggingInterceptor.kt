/*
 * Wraps each OkHttp call in timing and a debug log line, then returns the response untouched or
 * rethrows the failure.
 */
package app.interceptors

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call's method, URL, status and duration (never its headers, which carry the token).
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        try {
            val response = chain.proceed(request)
            // Converts nanoseconds to whole milliseconds, so 2_500_000 ns is logged as 2 ms.
            val ms = (System.nanoTime() - start) / 1_000_000
            Log.d(TAG, "${request.method} ${request.url} -> ${response.code} (${ms} ms)")
            return response
        } catch (e: Exception) {
            Log.d(TAG, "${request.method} ${request.url} failed: $e")
            // Rethrown so the caller still sees the failure after it is logged.
            throw e
        }
    }

    private companion object {
        const val TAG = "Http"
    }
}
