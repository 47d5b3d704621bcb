/*
 * Click handler whose action code picks the work and the expected host. Code 0 finishes the
 * manage-account screen if it is the last destination. Code 1 sends the legal-entity form state.
 * Any other code tracks a delete click and posts NavigateBack on the invoice details view model.
 */
package app.ui.click

import android.view.View
import app.invoice.view.SendDocumentEvent as RestrictProcessingModeFetch
import com.mivotor.invoices.ui.base.BaseFragment.Companion.finishIfLastDestination
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceEvent
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment

class FragmentDeleteClickLambda(val host: BindingBaseFragment<*>, val action: Int) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            // Code 0 needs a ManageAccountFragment and 1 an
            // EditLegalEntityDraveDorFragment; a wrong host throws.
            0 -> (host as ManageAccountFragment).finishIfLastDestination()
            1 -> (host as EditLegalEntityDraveDorFragment).viewModel.sendFormState()
            else -> {
                // Every code other than 0 and 1, negatives included, lands here, so the host must
                // be an InvoiceDetailsFragment.
                val viewModel = (host as InvoiceDetailsFragment).viewModel

                viewModel.analyticsCore.track("documentDetails_delete_clicked", RestrictProcessingModeFetch)
                viewModel.events.setValue(InvoiceEvent.NavigateBack)
            }
        }
    }
}
