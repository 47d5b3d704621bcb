package app.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import saldo.utils.entities.Money;

/** Custom type adapter used by Gson to serialize a saldo.utils.entities.Money object to JSON. */
public final class MoneySerializer implements JsonSerializer<Money> {
    /**
     * Written as a whole number of cents, e.g. 12.34 becomes 1234.
     */
    @Override
    public JsonElement serialize(Money source, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(source != null ? source.getCents() : null);
    }
}
