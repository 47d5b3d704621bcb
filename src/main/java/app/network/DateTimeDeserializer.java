package app.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/** Custom type adapter used by Gson to deserialize an org.joda.time.DateTime from JSON. */
public final class DateTimeDeserializer implements JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement json, Type datetime, JsonDeserializationContext ctx) {
        // Reads epoch milliseconds as a long. The result is always in UTC, whatever zone was
        // written.
        return json != null ? new DateTime(json.getAsLong(), DateTimeZone.UTC) : null;
    }
}
