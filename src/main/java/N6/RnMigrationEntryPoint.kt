package N6

import com.mivotor.invoices.ui.rn_migration.RnMigrationFragment

/**
 * Entry point of the fragment component that injects RnMigrationFragment.
 */
interface RnMigrationEntryPoint {
    fun injectRnMigrationFragment(rnMigrationFragment: RnMigrationFragment)
}
