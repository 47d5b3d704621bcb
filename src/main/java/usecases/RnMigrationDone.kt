package usecases

import com.mivotor.invoices.data.rn_migration.MigrationManager

/**
 * Marks the old-data migration as taken over and confirmed, so it is not offered again.
 */
class RnMigrationDone(private val migrationManager: MigrationManager) {
    operator fun invoke() = migrationManager.appRepository.completeMigration()

    /** The support screens close the migration once the user has handed it to support. */
    fun markDone() = invoke()

    fun execute(rnMigrationFiles: List<String>? = null) = invoke()
}
