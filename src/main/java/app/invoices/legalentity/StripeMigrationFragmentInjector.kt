package app.invoices.legalentity

import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment


/**
 * Entry point of the fragment component that injects LegalEntityStripeMigrationFragment.
 */
interface StripeMigrationFragmentInjector {
    fun injectStripeMigration(legalEntityStripeMigrationFragment: LegalEntityStripeMigrationFragment)
}
