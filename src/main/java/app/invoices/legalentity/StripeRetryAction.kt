/*
 * Retries by asking the migration view model to load the legal entity suggestions again.
 */
package app.invoices.legalentity

import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment

class StripeRetryAction(
    private val fragment: LegalEntityStripeMigrationFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.loadSuggestions()
    }
}
