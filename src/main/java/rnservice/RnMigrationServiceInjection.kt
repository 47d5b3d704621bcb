package rnservice

import com.mivotor.invoices.data.rn_migration.RnMigrationService

/**
 * Entry point of the service component that injects RnMigrationService.
 */
interface RnMigrationServiceInjection {
    fun inject(rnMigrationService: RnMigrationService)
}
