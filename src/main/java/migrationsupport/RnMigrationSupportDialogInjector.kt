package migrationsupport

import com.mivotor.invoices.ui.rn_migration.support.RnMigrationRequestFailedFragment

/**
 * Entry point of the fragment component that injects RnMigrationRequestFailedFragment.
 */
interface RnMigrationSupportDialogInjector {
    fun injectRnMigrationRequestFailedFragment(rnMigrationRequestFailedFragment: RnMigrationRequestFailedFragment)
}
