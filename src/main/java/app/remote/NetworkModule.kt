package app.remote

import android.os.Bundle
import app.interceptors.LoggingInterceptor
import app.interceptors.RequestInterceptor
import app.interceptors.TimeoutInterceptor
import app.sync.interceptor.SyncEventsInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Configures and provides HTTP clients.
 */
object NetworkModule {
    var connectTimeoutSeconds: Long = 10L
    var readTimeoutSeconds: Long = 10L
    var writeTimeoutSeconds: Long = 10L
    /**
     * Applied to authClient only, and only if set before its first use, since that client is built
     * lazily.
     */
    var clientConfigurer: OkHttpClient.Builder.() -> Unit = {}

    /**
     * Timeouts are read when this client is first built; changing them afterwards has no effect.
     */
    val baseClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor(TimeoutInterceptor())
            .build()
    }

    val authClient: OkHttpClient by lazy {
        // Derived from baseClient, so it shares that client's pool and TimeoutInterceptor and adds
        // the auth interceptors (and the one that stamps fetched sync events with their accounting
        // entity); LoggingInterceptor comes last to see the request after the others
        // have changed it.
        baseClient.newBuilder()
            .apply { clientConfigurer() }
            .addInterceptor(SyncEventsInterceptor())
            .addInterceptor(RequestInterceptor())
            .addInterceptor(AuthInterceptor())
            .authenticator(TokenAuthenticator())
            .addInterceptor(LoggingInterceptor())
            .build()
    }

    /**
     * Reads a required numeric value stored under [key]; -1 is treated as missing.
     */
    fun getRequiredLong(bundle: Bundle, key: String): Long {
        // The value is stored as an Int, so -1 cannot be told apart from a missing key and is
        // rejected as well.
        val value = bundle.getInt(key, -1)
        if (value == -1) {
            throw RuntimeException("The key $key must be an number")
        }
        return value.toLong()
    }
}
