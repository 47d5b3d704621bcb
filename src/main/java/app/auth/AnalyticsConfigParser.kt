/*
 * Turns a list of JSON objects into AnalyticsConfig values, one per object that has both keys.
 */
package app.auth

import org.json.JSONObject
import saldo.auth.entities.analytics.AnalyticsConfig

class AnalyticsConfigParser(private val owner: Any) : (List<JSONObject>) -> List<AnalyticsConfig> {
    override fun invoke(configs: List<JSONObject>): List<AnalyticsConfig> {
        // Entries without both keys are skipped
        return configs.mapNotNull { config: JSONObject ->
            if (config.has("instanceId") && config.has("system")) {
                // Example: {"instanceId":"a","system":"b"} becomes AnalyticsConfig("a", "b"), with
                // instanceId passed first and system second.
                val first = config.getString("instanceId")
                val second = config.getString("system")
                AnalyticsConfig(first, second)
            } else {
                null
            }
        }
    }
}
