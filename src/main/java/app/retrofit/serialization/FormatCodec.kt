/*
 * Pairs a kotlinx StringFormat with the two conversions Retrofit needs. FormatConverter backs it
 * with a Json instance: it decodes a response by reading the whole body as text, and it encodes a
 * value to a string wrapped in a RequestBody of the given media type.
 */
package app.retrofit.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.IOException

abstract class FormatCodec {

    abstract val format: StringFormat

    @Throws(IOException::class)
    abstract fun deserialize(loader: KSerializer<Any?>, body: ResponseBody): Any?

    abstract fun serialize(contentType: MediaType, saver: KSerializer<Any?>, value: Any?): RequestBody

    class FormatConverter : FormatCodec {

        constructor(format: Json) : super() {
            this.format = format
        }

        override val format: StringFormat

        @Throws(IOException::class)
        override fun deserialize(loader: KSerializer<Any?>, body: ResponseBody): Any? {
            // body.string() reads the entire response into memory before decoding. A decode
            // failure is not caught here and goes to the caller.
            return format.decodeFromString(
                loader,
                body.string()
            )
        }

        override fun serialize(contentType: MediaType, saver: KSerializer<Any?>, value: Any?): RequestBody {
            val string = format.encodeToString(saver, value)
            return RequestBody.create(contentType, string)
        }

    }
}
