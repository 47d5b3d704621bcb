package data.dao

import com.mivotor.invoices.data.rn_migration.MigrationManager
import org.joda.time.DateTime

/**
 * The stored flags of the old-data migration (MigrationPreferenceStore keeps them in preferences).
 */
interface MigrationState {
    var isRunning: Boolean
    val isMigrated: Boolean
    val isCompleted: Boolean
    fun startMigration()
    fun completeMigration()
    fun reset()
    /**
     * Migrations still to run, as they were last stored.
     */
    var pendingMigrations: List<MigrationManager.MigrateEntity>
    val migrationVersion: String?
    val lastRunTime: DateTime?
}
