/*
 * One callback type whose kind picks the action, casting target and argument to what that kind
 * expects, and always returning Unit. Kind 0 leaves the payment editor, 1 shows a business-name
 * error when creating a legal entity, 2 hands a sync error to the settings view model, and any
 * other value opens the invoice tax editor.
 */
package ui.listeners

import android.view.View
import app.databinding.LegalEntityViews
import app.ui.listeners2.RefreshAction
import com.mivotor.invoices.ui.base.editor.edit_payment.Event
import com.mivotor.invoices.ui.base.editor.edit_payment.EditPaymentViewModel
import com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import app.invoices.editcallbacks.SendDocumentEvent as TaxClickProperties
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsViewModel
import java.util.Locale

class EditActionDispatcher(val target: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {

        when (kind) {
            0 -> {
                val p0 = p1 as View?
                val viewModel : EditPaymentViewModel = (target as PaymentFragment).viewModel
                val payment = viewModel.getCurrentState()
                // Closes at once only when the edited payment equals its initial state; otherwise
                // the user is asked to confirm discarding.
                if (viewModel.getInitialState() == payment) {
                    viewModel.events.setValue(Event.Close)
                } else {
                    viewModel.events.setValue(Event.ConfirmDiscard)
                }
            }
            1 -> {
                val item = p1 as LegalEntityViews
                val fragment : CreateLegalEntityFragment= target as CreateLegalEntityFragment
                // 2132017943 is R.string.text_business_name
                val message: String =
                    fragment.getString(2132018092, fragment.getString(2132017943).lowercase(Locale.ROOT))
                // Tapping OK runs RefreshAction kind 1 on the same fragment.
                fragment.showErrorDialog(message, okAction = RefreshAction(fragment, 1))
            }
            2 -> {
                val throwable = p1 as Throwable
                // Here the target is the view model itself, not a fragment.
                val viewModel : EditLegalEntitySettingsViewModel= target as EditLegalEntitySettingsViewModel
                viewModel.onSyncError(throwable)
            }
            else -> {
                val p0 = p1 as View?
                val viewModel : EditInvoiceViewModel= (target as EditInvoiceFragment).viewModel

                viewModel.analyticsCore.track("documentEdit_tax_clicked", TaxClickProperties)
                val invoice = viewModel.invoice
                // Without a loaded invoice the tap is still tracked, but no editor event is sent.
                if (invoice != null) {
                    viewModel.events.send(InvoiceEditEvent.EditItemTaxEvent(invoice.tax.copy(), invoice.taxType, invoice.taxIncluded))
                }
            }
        }

        return Unit
    }
}
