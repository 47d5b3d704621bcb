/*
 * One callback type whose kind picks the action, casting target and argument to what that kind
 * expects and returning the branch's value. Kind 0 requests deleting a payment, 1 applies a tax
 * rate to a document item and recalculates it, 3 returns filtered invoice paging data, 4 opens the
 * invoice's payment-instructions note editor, and any other value returns the result of a Float
 * function held in a Compose State.
 */
package ui.listeners

import android.view.View
import app.invoice.flow.InvoicePagingFilter
import app.invoice.flow.InvoicePagingDeps
import app.ui.listeners2.TaxRateLambda
import androidx.compose.runtime.State as ValueState
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.edit_payment.EditPaymentViewModel
import com.mivotor.invoices.ui.base.editor.edit_payment.Event
import com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemViewModel
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import app.invoices.editcallbacks.SendDocumentEvent as PaymentInstructionsClickProperties
import app.ext.setOnSafeClick
import androidx.paging.PagingData

class ViewActionHandler(val target: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {

        var result = when (kind) {
            0 -> {
                val view = p1 as View?
                var viewModel : EditPaymentViewModel = (target as PaymentFragment).viewModel

                viewModel.analyticsCore.track(
                    "payment_delete_clicked", EmptyPropertiesBlock
                )
                // The delete event carries the view model's payment extra.
                viewModel.events.value = Event.Delete(viewModel.getPaymentExtra())
                Unit
            }
            1 -> {
                // Any number is accepted, so an Int rate of 20 becomes 20.0.
                val d = (p1 as Number).toDouble()
                var fragment: EditDocumentItemFragment = target as EditDocumentItemFragment
                var viewModel : EditDocumentItemViewModel = fragment.viewModel

                viewModel.updateTax(TaxRateLambda(d))
                // If getDocumentItem returns null, only the tax is updated.
                viewModel.getDocumentItem()?.let { viewModel.recalculateAndBind(it) }
                Unit
            }

            // (Kind 2 wired the business settings buttons to listeners that are in no file; no
            // caller passes 2, so it was dropped.)

            3 -> {
                val pagingData = p1 as PagingData<*>
                var factory : InvoicePagingDeps = target as InvoicePagingDeps

                // Generic types are erased at runtime, so this cast does not catch PagingData of
                // another element type.
                @Suppress("UNCHECKED_CAST")
                InvoicePagingFilter.filterPaging(1, pagingData as PagingData<InvoiceData>)
            }

            4 -> {
                val v = p1 as View?
                val viewModel : EditInvoiceViewModel= (target as EditInvoiceFragment).viewModel

                viewModel.analyticsCore.track("documentEdit_paymentInstructions_clicked", PaymentInstructionsClickProperties)
                val invoice = viewModel.invoice
                // A null invoice still opens the note editor, with null instructions.
                viewModel.events.send(InvoiceEditEvent.EditNoteEvent(invoice?.paymentInstructions))
                // Advance the tutorial when it is on step 4
                if (viewModel.tutorialState.isOn && viewModel.tutorialState.step == 4) {
                    viewModel.onTutorialDismissed()
                }
                Unit
            }

            else -> {
                val value = (p1 as Number).toFloat()
                // The state's value must be a (Float) -> Float, and an argument of 3 is passed to
                // it as 3.0f.
                @Suppress("UNCHECKED_CAST")
                ((target as ValueState<*>).value as (Float) -> Float).invoke(value)
            }
        }

        return result
    }
}
