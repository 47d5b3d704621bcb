package app.network;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/** Custom type adapter used by Gson to deserialize a URI from JSON. */
public final class UriDeserializer implements JsonDeserializer<Uri> {
    @Override
    public Uri deserialize(JsonElement json, Type uri, JsonDeserializationContext context) {
        // A null element gives null. Otherwise the element must hold a string to parse.
        return json != null ? Uri.parse(json.getAsString()) : null;
    }
}
