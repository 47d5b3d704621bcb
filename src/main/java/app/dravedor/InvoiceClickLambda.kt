/*
 * Click handler chosen by an integer action code, using the same codes as InvoiceClickActionLambda
 * but for sharing. Code 0 selects template number 1 unless the view is activated. Code 1 logs a
 * share click, validates the loaded invoice and shares its link. Any other code opens the system
 * wireless settings. Each branch casts the fragment to its own screen type and throws
 * ClassCastException on a mismatch.
 */
package app.dravedor

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.invoice.view.SendDocumentEvent as DocumentShareEvents
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui.main.invoice.shareInvoiceLink
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment

class InvoiceClickLambda(
    private val fragment: BindingBaseFragment<*>,
    private val action: Int
): (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                if (!view.isActivated) {
                    fragment as EditLegalEntityDraveDorFragment
                    fragment.viewModel.setTemplateNumber(1)
                }
            }
            1 -> {
                fragment as InvoiceDetailsFragment
                val viewModel = fragment.viewModel
                viewModel.analytics.logEvent("documentDetails_share_clicked", DocumentShareEvents)
                val invoice = viewModel.invoice
                // Sharing is skipped when there is no invoice or validateItems returns null, but
                // the analytics event is still logged first.
                if (invoice != null) {
                    val preparedInvoice = viewModel.validateItems(invoice)
                    if (preparedInvoice != null) {
                        viewModel.launch { viewModel.shareInvoiceLink(preparedInvoice) }
                    }
                }
                // Tutorial step 7 advances on this click even when sharing was skipped.
                if (viewModel.tutorial.isOn && viewModel.tutorial.step == 7) {
                    viewModel.nextTutorialStep()
                }
            }
            else -> {
                fragment as InvoicesFragment
                // The settings screen is started from the fragment, so the fragment must be
                // attached.
                val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                fragment.startActivity(intent)
            }
        }
    }
}
