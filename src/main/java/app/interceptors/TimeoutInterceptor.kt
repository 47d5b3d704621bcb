package app.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Lets one request override the client's timeouts: a header [CONNECT], [READ] or [WRITE] holds the
 * timeout in seconds for that call; the header itself is not sent.
 */
class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var next = chain
        request.header(CONNECT)?.toIntOrNull()?.let { next = next.withConnectTimeout(it, TimeUnit.SECONDS) }
        request.header(READ)?.toIntOrNull()?.let { next = next.withReadTimeout(it, TimeUnit.SECONDS) }
        request.header(WRITE)?.toIntOrNull()?.let { next = next.withWriteTimeout(it, TimeUnit.SECONDS) }
        return next.proceed(
            request.newBuilder().removeHeader(CONNECT).removeHeader(READ).removeHeader(WRITE).build()
        )
    }

    companion object {
        const val CONNECT = "CONNECT_TIMEOUT"
        const val READ = "READ_TIMEOUT"
        const val WRITE = "WRITE_TIMEOUT"
    }
}
