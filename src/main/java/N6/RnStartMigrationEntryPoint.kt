package N6

import com.mivotor.invoices.ui.rn_migration.RnStartMigrationFragment

/**
 * Entry point of the fragment component that injects RnStartMigrationFragment.
 */
interface RnStartMigrationEntryPoint {
    fun inject(rnStartMigrationFragment: RnStartMigrationFragment)
}
