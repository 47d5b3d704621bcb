package app.json

import app.network.DateTimeDeserializer
import app.network.DateTimeSerializer
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer
import org.joda.time.DateTime

/**
 * Gson adapter for DateTime: written as epoch milliseconds, read back in UTC.
 */
class DateTimeTypeAdapter : JsonSerializer<DateTime> by DateTimeSerializer(), JsonDeserializer<DateTime> by DateTimeDeserializer()
