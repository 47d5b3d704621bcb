package app.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/** Custom type adapter used by Gson to serialize an org.joda.time.DateTime to JSON. */
public final class DateTimeSerializer implements JsonSerializer<DateTime> {
    /**
     * Written as a number of epoch milliseconds, not as a date string.
     */
    @Override
    public JsonElement serialize(DateTime source, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(source != null ? source.getMillis() : null);
    }
}
