/*
 * Lets Gson read and write any enum as the lowercase form of each constant's toString(), using
 * Locale.US. For an enum type the factory builds a lowercase-to-constant map once, and the
 * returned adapter uses it when reading. For any other type it returns null, so Gson goes on to
 * its other adapters.
 */
package com.synevik.library.utils.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Locale

class LowercaseEnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (rawType == null || !rawType.isEnum) return null

        val lowercaseToConstant = rawType.enumConstants
            ?.associateBy { it.toString().lowercase(Locale.US) } ?: emptyMap()

        return object : TypeAdapter<T>() {
            override fun read(reader: JsonReader): T? {
                return if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    null
                } else {
                    // Keys are lowercase only, so text matching no key, such as "Paid" for a
                    // constant whose lowercase form is "paid", returns null instead of throwing.
                    lowercaseToConstant[reader.nextString()] as T
                }
            }

            override fun write(writer: JsonWriter, value: T?) {
                if (value == null) writer.nullValue()
                else writer.value(value.toString().lowercase(Locale.US))
            }
        }
    }
}
