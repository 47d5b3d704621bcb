package migration

import com.mivotor.invoices.data.rn_migration.MigrationManager

/**
 * Whether this install still has the old app's data to take over (the splash's isNeedRnMigration).
 */
class ConfirmationRepository(private val migrationManager: MigrationManager) {
    operator fun invoke(): Boolean = migrationManager.isMigrationNeeded()
}
