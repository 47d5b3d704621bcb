package app.ui.bindings2

import android.view.View
import com.mivotor.invoices.ui.base.editor.edit_payment.Event
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import saldo.utils.entities.Money
import com.mivotor.invoices.ui2.legal_entity.edit.settings.SettingsAction

/**
 * One callback class for several owners. kind picks the branch, and owner must be the type that
 * branch casts to, or invoke throws ClassCastException.
 */
class ViewModelCallback(
    private val owner: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(it: Any?): Any? {
        val d = owner
        return when (kind) {
            1 -> {
                it as View
                val model = (d as com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment).viewModel
                // A zero amount raises an error event instead of adding the payment.
                if (model.getCurrentState().amount == Money.ZERO) {
                    model.events.value = Event.ShowError
                } else {
                    model.events.value = Event.Add(model.getCurrentState())
                }
                Unit
            }
            2 -> {
                it as Throwable
                // As the view model's own load error handler: the screen is dismissed.
                (d as com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsViewModel).events.send(SettingsAction.DismissAction())
                Unit
            }
            else -> {
                it as View
                val model = (d as EditInvoiceFragment).viewModel
                // Close right away when nothing has changed, otherwise let the view model decide
                if (!model.isModified && model.savedState == model.currentState) {
                    model.events.send(InvoiceEditEvent.CloseEvent)
                } else {
                    // There are unsaved changes: the view model checks and saves the invoice
                    // (validate), and the editor closes with SaveInvoiceAction; the close button
                    // is the one that asks whether to drop them.
                    model.validate()
                }
                Unit
            }
        }
    }
}
