/*
 * Copies a map's entries into a new JSONObject; every key must be a String or the cast throws.
 */
package app.analytics

import org.json.JSONObject

class MapToJsonTransform : Function1<Map<*, *>, JSONObject> {
    override fun invoke(map: Map<*, *>): JSONObject {
        val json = JSONObject()
        for ((key, value) in map) {
            json.put(key as String, value)
        }
        return json
    }

    companion object {
        val MAP_TO_JSON = MapToJsonTransform()
    }
}
