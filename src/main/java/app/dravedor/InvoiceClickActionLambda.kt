/*
 * Click handler whose behaviour is picked by an integer action code, with the fragment cast to the
 * type each branch expects. Code 0 selects template number 2 on the customization screen. Code 1
 * logs a print click, renders the invoice preview HTML and may advance the tutorial. Any other
 * code opens the app's system details page. A fragment of the wrong type for its code throws
 * ClassCastException.
 */
package app.dravedor

import android.view.View
import app.invoice.view.SendDocumentEvent as DocumentPrintEvents
import ui.util.ViewUtils
import app.viewmodel.RxViewModel
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui.main.invoice.ErrorMessageHandler
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment

class InvoiceClickActionLambda(
    private val fragment: BindingBaseFragment<*>,
    private val action: Int
): (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // Clicks on a view that is already activated change nothing.
                if (!view.isActivated) {
                    fragment as EditLegalEntityDraveDorFragment
                    fragment.viewModel.setTemplateNumber(2)
                }
            }
            1 -> {
                fragment as InvoiceDetailsFragment
                val viewModel = fragment.viewModel
                // The analytics event is logged before the invoice check, so it is recorded even
                // when nothing is printed.
                viewModel.analytics.logEvent("documentDetails_print_clicked", DocumentPrintEvents)
                val invoice = viewModel.invoice
                if (invoice != null) {
                    // Printing runs only when an invoice is loaded; the result goes to
                    // ErrorMessageHandler.
                    RxViewModel.subscribeObservable(viewModel, viewModel.getInvoicePreview.renderHtmlAsync(invoice), action = ErrorMessageHandler(viewModel))
                }
                // The tutorial advances only at step 7, whether or not an invoice was loaded.
                if (viewModel.tutorial.isOn && viewModel.tutorial.step == 7) {
                    viewModel.nextTutorialStep()
                }
            }
            else -> {
                fragment as InvoicesFragment
                val packageName = fragment.requireNonNullContext().packageName
                ViewUtils.openAppDetails(fragment, packageName)
            }
        }
    }
}
