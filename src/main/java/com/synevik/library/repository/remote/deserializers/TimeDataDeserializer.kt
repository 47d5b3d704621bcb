/*
 * Turns a JSON time value into a TimeData: numeric strings become epoch milliseconds, other text
 * is tried against three date layouts, and JSON null or unparsed text leaves the time at 0.
 */
package com.synevik.library.repository.remote.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.synevik.library.repository.models.time.TimeData
import java.lang.reflect.Type
import dates.parseDate
import utils.matchesRegex

class TimeDataDeserializer : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        val data = TimeData()
        if (!json.isJsonNull) {
            val dateStr: String = json.asString
            // Plain numbers are epoch seconds
            val timeInMillis = dateStr.toLongOrNull()?.let { it * 1000 }
            if (timeInMillis == null) {
                // Seconds with a millisecond fraction, e.g. "1234567890.123"
                if (matchesRegex("\\d{10}\\.\\d{3}", dateStr)) {
                    // Dropping the dot turns "1700000000.250" into 1700000000250 milliseconds.
                    data.time = dateStr.replace(".", "").toLongOrNull() ?: 0L
                } else {
                    // Tried from most to least precise; the first positive result from parseDate
                    // is kept.
                    val patterns = arrayOf(
                        "yyyy-MM-dd HH:mm:ss.SSS",
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm"
                    )
                    var date = 0L
                    for (pattern in patterns) {
                        val parsed = parseDate(dateStr, pattern)
                        if (parsed > 0) {
                            date = parsed
                            break
                        }
                    }
                    // Stays 0 when no layout gives a positive result.
                    data.time = date
                }
            } else {
                data.time = timeInMillis
            }
        }
        return data
    }

}
