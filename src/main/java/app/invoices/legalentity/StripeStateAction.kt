/*
 * Reports success by setting MigrationEvent.Success on the migration view model's events, for
 * whatever observes them.
 */
package app.invoices.legalentity

import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationEvent

class StripeStateAction(
    private val fragment: LegalEntityStripeMigrationFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.events.setValue(MigrationEvent.Success)
    }
}
