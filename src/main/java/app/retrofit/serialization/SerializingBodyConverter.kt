/*
 * Retrofit request-body converter that turns each outgoing value into a RequestBody. It delegates
 * to a FormatCodec with a stored media type and serializer, which are kept in untyped fields and
 * cast back on every convert call.
 */
package app.retrofit.serialization

import kotlinx.serialization.KSerializer
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter
import java.lang.reflect.Method

class SerializingBodyConverter : Converter<Any?, RequestBody> {

    /**
     * The factory calls this constructor; the media type, serializer and codec it stores are what
     * convert casts the untyped fields back to.
     */
    constructor(contentType: MediaType, saver: KSerializer<Any?>, serializer: FormatCodec.FormatConverter) {
        this.contentType = contentType
        this.saver = saver
        this.serializer = serializer
    }

    // Variant that keeps three reflected methods in the same slots.
    constructor(first: Method?, second: Method?, third: Method?) {
        this.contentType = first
        this.saver = second
        this.serializer = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: Any?): RequestBody {
        return (serializer as FormatCodec).serialize(contentType as MediaType, saver as KSerializer<Any?>, value)
    }

    // Untyped because both constructors share these slots.
    val contentType: Any?
    val saver: Any?
    val serializer: Any?
}
