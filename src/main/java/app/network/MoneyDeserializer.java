package app.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import saldo.utils.entities.Money;

/**
 * Custom type adapter used by Gson to deserialize a saldo.utils.entities.Money object from JSON.
 */
public final class MoneyDeserializer implements JsonDeserializer<Money> {
    @Override
    public Money deserialize(JsonElement json, Type money, JsonDeserializationContext ctx) {
        // Reads a whole number of cents as a long. A null element gives null.
        return json != null ? new Money(json.getAsLong()) : null;
    }
}
