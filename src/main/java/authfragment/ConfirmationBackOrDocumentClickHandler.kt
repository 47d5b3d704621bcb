/*
 * Handles a click on one of two screens, chosen by type. With 0 the argument is a View, and the
 * auth screen returns to the EMAIL state and refreshes. Otherwise the argument is an Invoice: a
 * document-click analytics event is logged and OpenInvoiceEvent with the invoice's id is posted.
 */
package authfragment

import android.view.View
import app.invoices.list.DocumentClickEventParams
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.auth.AuthFragment
import com.mivotor.invoices.ui.main.auth.AuthViewModel
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

// type 0 is used by the auth screen (argument is a View), any other value by the invoices screen (argument is an Invoice)
class ConfirmationBackOrDocumentClickHandler(
    private val fragment: BindingBaseFragment<*>,
    private val type: Int
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        // Both the argument and the fragment are cast to this branch's types, so a mismatched type
        // or argument throws ClassCastException; the View is not otherwise used.
        if (type == 0) {
            val v = arg as View
            val auth = fragment as AuthFragment
            val vm = auth.viewModel
            AuthViewModel.saveScreenState(vm, AuthViewModel.State.EMAIL)
            vm.updateUiForState()
        } else {
            val invoice = arg as Invoice
            val inv = fragment as InvoicesFragment
            val vm = inv.invoicesViewModel
            vm.analytics.logEvent("documentsList_document_clicked", DocumentClickEventParams)
            val isFilled = invoice.isRequiredFieldsFilled()
            if (isFilled) {
                vm.events().postValue(InvoicesEvent.OpenInvoiceEvent(invoice.id))
            } else if (!isFilled) {
                vm.events().postValue(InvoicesEvent.OpenInvoiceEvent(invoice.id))
            }
        }
    }
}
