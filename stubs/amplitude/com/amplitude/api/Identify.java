/*
 * Stand-in for the Amplitude Android SDK's Identify: user property operations ($set, $setOnce).
 */
package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Identify {
    final JSONObject operations = new JSONObject();

    public Identify set(String property, Object value) {
        return add("$set", property, value);
    }

    public Identify setOnce(String property, Object value) {
        return add("$setOnce", property, value);
    }

    private Identify add(String operation, String property, Object value) {
        try {
            JSONObject values = operations.optJSONObject(operation);
            if (values == null) {
                values = new JSONObject();
                operations.put(operation, values);
            }
            values.put(property, value);
        } catch (JSONException e) {
            AmplitudeLog.getLogger().error(e.toString());
        }
        return this;
    }
}
