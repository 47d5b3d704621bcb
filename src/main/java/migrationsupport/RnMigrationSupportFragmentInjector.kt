package migrationsupport

import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportFragment

/**
 * Entry point of the fragment component that injects RnMigrationSupportFragment.
 */
interface RnMigrationSupportFragmentInjector {
    fun injectRnMigrationSupportFragment(rnMigrationSupportFragment: RnMigrationSupportFragment)
}
