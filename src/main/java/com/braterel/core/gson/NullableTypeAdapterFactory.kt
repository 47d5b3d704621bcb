/*
 * Makes Gson reject nulls in Kotlin non-null properties. For classes bearing kotlin.Metadata, the
 * adapter Gson would otherwise use is wrapped. Reads go through it, then each member property is
 * read by reflection, and a null in a non-nullable one throws JsonParseException. Writes pass
 * through unchanged.
 */
package com.braterel.core.gson

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

class NullableTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Skipping this factory keeps the wrapper from resolving to itself.
        val delegateAdapter = gson.getDelegateAdapter(this, type)
        // Only Kotlin classes carry nullability info; others use Gson's default handling
        val isKotlinClass = type.rawType
            .declaredAnnotations
            .any { it.annotationClass.qualifiedName == "kotlin.Metadata" }
        // Returning null lets Gson fall through to the next factory for this type.
        if (!isKotlinClass) return null
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter?, value: T) = delegateAdapter.write(out, value)
            override fun read(input: JsonReader?): T? {
                // A JSON null yields a null object, which is returned without checks.
                val obj = delegateAdapter.read(input)
                if (obj != null) {
                    val kclass = type.rawType.kotlin
                    kclass.memberProperties.forEach {
                        val isNullable = it.returnType.isMarkedNullable
                        // Lets private properties be read through their getters.
                        it.isAccessible = true
                        val notNullMemberIsNull = it.getter.call(obj) == null
                        if (!isNullable && notNullMemberIsNull)
                            throw JsonParseException("Value of non-nullable member [${it.name}] cannot be null")
                    }
                }
                return obj
            }
        }
    }
}
