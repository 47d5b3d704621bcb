/*
 * Retrofit converter factory that uses one codec for both directions. For each request or response
 * type, it asks TypeSerializers for a serializer from the codec's serializers module. It then
 * wraps that serializer with the codec in a body converter, and all requests share the content
 * type fixed at construction.
 */
package app.retrofit.serialization

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import paging.DeserializingBodyConverter
import retrofit2.Converter
import retrofit2.Retrofit
import serializers.TypeSerializers
import java.lang.reflect.Type

class SerializationConverterFactory : Converter.Factory {

    constructor(contentType: MediaType, serializer: FormatCodec.FormatConverter) : super() {
        this.contentType = contentType
        this.serializer = serializer
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // This method never returns null, so Retrofit, which takes the first factory that gives a
        // converter, routes every request body type through this codec.
        val saver = TypeSerializers.serializerOf(serializer.format.serializersModule, type)
        // The field is typed FormatCodec, but the constructor accepts only a FormatConverter, so
        // the cast back holds.
        return SerializingBodyConverter(contentType, saver, serializer as FormatCodec.FormatConverter)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val deserializer = TypeSerializers.serializerOf(serializer.format.serializersModule, type)
        return DeserializingBodyConverter(deserializer, serializer as FormatCodec.FormatConverter)
    }

    val contentType: MediaType
    val serializer: FormatCodec
}
