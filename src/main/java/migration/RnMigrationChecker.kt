package migration

import com.mivotor.invoices.data.rn_migration.MigrationManager

/**
 * Whether the old-data migration has run through successfully (the splash's isRnMigrationFinished).
 */
class RnMigrationChecker(private val migrationManager: MigrationManager) {
    operator fun invoke(): Boolean = migrationManager.appRepository.isMigrationSucceeded()
}
