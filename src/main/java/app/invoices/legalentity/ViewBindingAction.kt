/*
 * Passes a ShowErrorDialogAction for the stored migration event to the fragment's withBinding. The
 * binding given to invoke itself is not used.
 */
package app.invoices.legalentity

import app.databinding.StripeMigrationBinding
import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationEvent
import com.mivotor.invoices.ui2.important_update.stripe_migration.ShowErrorDialogAction

class ViewBindingAction(
    private val fragment: LegalEntityStripeMigrationFragment,
    private val action: MigrationEvent,
) : Function1<StripeMigrationBinding, Unit> {
    override fun invoke(binding: StripeMigrationBinding) {
        fragment.withBinding(ShowErrorDialogAction(fragment, action))
    }
}
