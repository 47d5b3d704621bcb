/*
 * Performs the network half of a call: it writes the headers, then writes the body unless the
 * method forbids one, an Expect: 100-continue is answered with a final response, or the body is
 * duplex and keeps streaming. It then reads the response headers, skips one interim 100, and wraps
 * the codec's body source in the exchange's ResponseBodySource. I/O failures go to trackFailure
 * before being rethrown.
 */
package k9

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import okio.buffer
import java.io.IOException
import java.net.ProtocolException

/**
 * Last interceptor of the chain: writes the request through the exchange
 * and reads the server's response.
 */
class b_2(
    private val forWebSocket: Boolean
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val exchange = realChain.exchange!!
        val request = realChain.request
        val requestBody = request.body
        // Taken before the headers are written, so sentRequestAtMillis covers the whole upload.
        val sentRequestMillis = System.currentTimeMillis()
        val codec = exchange.codec

        try {
            codec.writeRequestHeaders(request)
        } catch (e: IOException) {
            // Each codec call below repeats this record-then-rethrow step.
            exchange.trackFailure(e)
            throw e
        }

        val call = exchange.call
        val connection = exchange.connection
        var responseBuilder: Response.Builder? = null

        if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
            if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
                try {
                    codec.flushRequest()
                } catch (e: IOException) {
                    exchange.trackFailure(e)
                    throw e
                }
                // A null result leads to the body being written below; a builder means a response
                // arrived first, and the body is then never sent.
                responseBuilder = exchange.readResponseHeaders(true)
            }
            if (responseBuilder == null) {
                // Duplex bodies get the headers flushed and then an unclosed sink, so they can
                // keep writing while the response is read.
                if (requestBody.isDuplex()) {
                    try {
                        codec.flushRequest()
                    } catch (e: IOException) {
                        exchange.trackFailure(e)
                        throw e
                    }
                    requestBody.writeTo(exchange.createRequestBody(request, true).buffer())
                } else {
                    val bufferedRequestBody = exchange.createRequestBody(request, false).buffer()
                    requestBody.writeTo(bufferedRequestBody)
                    bufferedRequestBody.close()
                }
            } else {
                // The body is not sent, and the request side is reported done to the call.
                call.messageDone(exchange, true, false, null)
                // An HTTP/1 connection with an unsent body cannot carry another request, unlike an
                // HTTP/2 stream.
                if (connection.http2Connection == null) {
                    codec.connection.noNewExchanges()
                }
            }
        } else {
            call.messageDone(exchange, true, false, null)
        }

        // finishRequest is skipped for duplex bodies, which are still writing.
        if (requestBody == null || !requestBody.isDuplex()) {
            try {
                codec.finishRequest()
            } catch (e: IOException) {
                exchange.trackFailure(e)
                throw e
            }
        }

        if (responseBuilder == null) {
            responseBuilder = exchange.readResponseHeaders(false)!!
        }

        var response = responseBuilder
            .request(request)
            .handshake(connection.handshake())
            .sentRequestAtMillis(sentRequestMillis)
            .receivedResponseAtMillis(System.currentTimeMillis())
            .build()
        var code = response.code

        // An interim "100 Continue" was received: read the actual response headers.
        if (code == 100) {
            // Only one interim 100 is skipped; a second one would be returned as the response.
            response = exchange.readResponseHeaders(false)!!
                .request(request)
                .handshake(connection.handshake())
                .sentRequestAtMillis(sentRequestMillis)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()
            code = response.code
        }

        // A web socket upgrade gets an empty body, so the response does not consume the
        // connection's stream.
        response = if (forWebSocket && code == 101) {
            response.newBuilder()
                .body(EMPTY_RESPONSE)
                .build()
        } else {
            val builder = response.newBuilder()
            val body = try {
                val contentType = response.header("Content-Type")
                val contentLength = codec.reportedContentLength(response)
                val rawSource = codec.openResponseBodySource(response)
                // The codec's reported length feeds both the exchange's source wrapper and the
                // body's contentLength.
                val source = exchange.ResponseBodySource(rawSource, contentLength)
                RealResponseBody(contentType, contentLength, source.buffer())
            } catch (e: IOException) {
                exchange.trackFailure(e)
                throw e
            }
            builder
                .body(body)
                .build()
        }

        // If either the request or the response asks to close, the connection is not reused.
        if ("close".equals(response.request.header("Connection"), ignoreCase = true) ||
            "close".equals(response.header("Connection"), ignoreCase = true)
        ) {
            codec.connection.noNewExchanges()
        }

        if (code == 204 || code == 205) {
            val body = response.body
            // A missing body or an unknown length of -1 passes; a 204 reporting Content-Length 5
            // throws.
            if ((body?.contentLength() ?: -1L) > 0L) {
                throw ProtocolException(
                    "HTTP $code had non-zero Content-Length: ${body?.contentLength()}"
                )
            }
        }
        return response
    }
}
