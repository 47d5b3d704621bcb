package app.network;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** Custom type adapter used by Gson to serialize a URI to JSON. */
public final class UriSerializer implements JsonSerializer<Uri> {
    @Override
    public JsonElement serialize(Uri source, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(String.valueOf(source));
    }
}
