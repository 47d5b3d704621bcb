/*
 * Stores the in-app update config as two Long entries in a private preferences file named
 * remote_config_preferences. saveConfig writes each field in its own edit block, which applies
 * asynchronously by default.
 */
package app.reports

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.mivotor.invoices.data.entities.ConfigInAppUpdate
import data.dao.InAppUpdateConfigStore

class SharedPreferencesConfigRepository(ctx: Context) : InAppUpdateConfigStore {
    private val prefs: SharedPreferences =
        ctx.getSharedPreferences("remote_config_preferences", Context.MODE_PRIVATE)

    override fun saveConfig(value: ConfigInAppUpdate) {
        prefs.edit {
            putLong("maxStalenessDays", value.maxStalenessDays)
        }
        prefs.edit {
            putLong("lastKnownImmediateCode", value.lastKnownImmediateCode)
        }
    }

    /**
     * Keys that were never written read as 7 and 75, the same fallbacks ApplyConfigLambda uses for
     * absent remote keys.
     */
    override fun getConfig(): ConfigInAppUpdate {
        return ConfigInAppUpdate(
            maxStalenessDays = prefs.getLong("maxStalenessDays", 7L),
            lastKnownImmediateCode = prefs.getLong("lastKnownImmediateCode", 75L)
        )
    }
}
