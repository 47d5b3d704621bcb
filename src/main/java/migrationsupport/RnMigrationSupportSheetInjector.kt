package migrationsupport

import com.mivotor.invoices.ui.rn_migration.support.RnMigrationRequestSuccessFragment

/**
 * Entry point of the fragment component that injects RnMigrationRequestSuccessFragment.
 */
interface RnMigrationSupportSheetInjector {
    fun injectRnMigrationRequestSuccessFragment(rnMigrationRequestSuccessFragment: RnMigrationRequestSuccessFragment)
}
