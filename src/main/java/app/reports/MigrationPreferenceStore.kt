/*
 * Keeps migration state in the private SharedPreferences file local_app_config: several boolean
 * flags, a request time in milliseconds, a string read by getMigrationVersion, and the pending
 * migrations as Gson JSON. Reads fall back to defaults when a key is missing, and every write goes
 * through apply.
 */
package app.reports

import android.content.Context
import androidx.core.content.edit
import app.di.AppUtils
import app.ext.fromMillisUtc
import com.google.gson.Gson
import com.mivotor.invoices.data.rn_migration.MigrationManager
import data.dao.MigrationState
import org.joda.time.DateTime

class MigrationPreferenceStore(private val ctx: Context) : MigrationState {

    private val sharedPrefsLazy = lazy { ctx.getSharedPreferences("local_app_config", Context.MODE_PRIVATE) }

    override fun isRunning(): Boolean = prefs.getBoolean(MIGRATED_FROM_RN_SUCCESS, false)
    /**
     * isRunning and setRunning use the key named isMigratedFromRnSuccess; commit = false applies
     * the edit in memory at once and writes it to disk in the background.
     */
    override fun setRunning(value: Boolean) { prefs.edit(commit = false) { putBoolean(MIGRATED_FROM_RN_SUCCESS, value) } }

    override fun isMigrated(): Boolean =
        prefs.getBoolean(MIGRATION_SUPPORT_REQUEST_SUCCESS, false)

    override fun isCompleted(): Boolean =
        prefs.getBoolean(MIGRATION_DONE, false)

    override fun startMigration() {
        prefs.edit(commit = false) { putBoolean(MIGRATION_SUPPORT_REQUEST_SUCCESS, false) }
    }

    override fun completeMigration() {
        prefs.edit(commit = false) { putBoolean(MIGRATION_DONE, true) }
    }

    override fun reset() {
        // Zeroing the time makes getLastRunTime return null, because 0 is read as unset.
        prefs.edit(commit = false) { putLong(CODE_REQUEST_TIME, 0L) }
    }

    /**
     * Any exception thrown while parsing is logged and turned into an empty list.
     */
    override fun getPendingMigrations(): List<MigrationManager.MigrateEntity> = try {
            val gson = Gson()
            val type = MigrationResultListTypeToken().type
            gson.fromJson<List<MigrationManager.MigrateEntity>>(prefs.getString(MIGRATION_RESULT, null), type)
        } catch (e: Exception) { AppUtils.logError(e); emptyList() }
    override fun setPendingMigrations(value: List<MigrationManager.MigrateEntity>) { try { prefs.edit(commit = false) { putString(MIGRATION_RESULT, Gson().toJson(value)) } } catch (e: Exception) { AppUtils.logError(e) } }

    override fun getMigrationVersion(): String? =
        prefs.getString(CODE_TO, null)

    override fun getLastRunTime(): DateTime? =
        prefs.getLong(CODE_REQUEST_TIME, 0L).let { if (it == 0L) null else fromMillisUtc(it) }

    /**
     * Although declared after the methods, this delegates to sharedPrefsLazy, so
     * getSharedPreferences runs only on the first access.
     */
    private val prefs by sharedPrefsLazy

    companion object {
        private const val MIGRATED_FROM_RN_SUCCESS = "isMigratedFromRnSuccess"
        private const val MIGRATION_RESULT = "migrationResult"
        private const val MIGRATION_SUPPORT_REQUEST_SUCCESS = "isMigrationSupportRequestSuccess"
        private const val MIGRATION_DONE = "isMigratedFromRnDone"
        private const val CODE_REQUEST_TIME = "confirmationCodeRequestTime"
        private const val CODE_TO = "confirmationCodeSentTo"
    }
}
