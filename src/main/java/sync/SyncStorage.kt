package sync

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps, per accounting entity and table, the server time ("lastUpdated") up to which rows were
 * pulled; 0 before the first sync.
 */
class SyncStorage(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("sync_storage", Context.MODE_PRIVATE)

    fun getTimestamp(accountingEntityId: Long, table: String): Long =
        prefs.getLong(key(accountingEntityId, table), 0L)

    fun setTimestamp(accountingEntityId: Long, table: String, time: Long) {
        prefs.edit().putLong(key(accountingEntityId, table), time).apply()
    }

    private fun key(accountingEntityId: Long, table: String) = "${accountingEntityId}_$table"
}
