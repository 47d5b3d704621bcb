/*
 * Handles three unrelated actions chosen by kind. Kind 0 shows a non-cancelable, tinted alert on
 * the migration screen: the primary button goes to DialogPrimaryAction kind 1 and the secondary
 * does nothing. Kind 1 records a country choice on the legal-entity form. Other kinds log a click
 * and open the clients screen from More.
 */
package app.invoices.legalentity

import android.os.Bundle
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.more.MoreFragment
import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import dialog.DialogPrimaryAction

class ViewActionHandler(
    private val fragment: BindingBaseFragment<*>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                val f = fragment as LegalEntityStripeMigrationFragment
                val builder = AlertBuilder(f.requireNonNullContext())
                builder.messageResId = 2132018142
                builder.linkifyText = false
                builder.tinted = true
                builder.setPrimaryButtonRes(DialogPrimaryAction(f, 1), 2132018547)
                builder.setSecondaryButtonRes(EmptyCallback.instance, 2132017948)
                builder.cancelable = false
                builder.build().show(f.childFragmentManager, "system_dialog")
            }
            1 -> {
                val f = fragment as CreateLegalEntityFragment
                // The form is marked changed before the country is stored, and a null argument
                // clears the country.
                f.viewModel.markFormChanged()
                f.viewModel.formCountry = v as String?
            }
            else -> {
                val f = fragment as MoreFragment
                f.mainViewModel.analytics.logEvent("more_clients_clicked", EmptyPropertiesBlock)
                val bundle = Bundle()
                // The place extra tells the clients screen the navigation started from More.
                bundle.putString("Editor.PLACE_EXTRA", "more")
                f.mainViewModel.events.value = MainEvent.Navigate(R.id.navigation_clients, bundle)
            }
        }
    }
}
