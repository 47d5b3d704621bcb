/*
 * OkHttp interceptor that rewrites only successful GET responses under /v5/sync/. It parses the
 * body as JSON and stamps each element of its events array with an id taken from the path. Other
 * requests, failed responses and responses without a body pass through unchanged.
 */
package app.sync.interceptor

import app.network.ApiServiceFactory
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException

/**
 * Adds metadata to v5 sync events.
 */
class SyncEventsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        chain as RealInterceptorChain
        val request = chain.request()
        return if (request.method == "GET" && request.url.encodedPath.startsWith("/v5/sync/")) {
            val response = chain.proceed(request)

            if (response.isSuccessful) {
                // The segment after v5/sync/ becomes the id, so /v5/sync/42/events gives 42. A
                // non-numeric segment makes toLong throw, and a missing events array fails in
                // asJsonArray.
                response.body?.let { responseBody ->
                    val entityId = request.url.encodedPath.substringAfter("v5/sync/").substringBefore("/").toLong()
                    val content = ApiServiceFactory.gson.value.fromJson(responseBody.string(), JsonObject::class.java)

                    content.get("events").asJsonArray.forEach { item ->
                        item.asJsonObject.add("accountingEntityId", JsonPrimitive(entityId))
                    }

                    // string() has already consumed the original body, so a new body with the same
                    // content type must replace it.
                    val newResponseBody = content.toString().toResponseBody(responseBody.contentType())

                    response.newBuilder().body(newResponseBody).build()
                } ?: response
            } else {
                response
            }
        } else {
            chain.proceed(request)
        }
    }
}
