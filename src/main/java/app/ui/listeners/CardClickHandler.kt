/*
 * Maps a caseIndex chosen at construction to one of five click actions, each run against the
 * object passed as target. Case 0 selects the card payment type. Case 1 refreshes estimate
 * tutorial state in a launched block. Case 2 opens the invoice discount editor, and case 3 sets
 * the onboarding number to 0. The fallback writes a normalized city into the Address passed as the
 * argument. The argument is only read by case 3, where it is a View, and by the fallback.
 */
package app.ui.listeners

import android.view.View
import app.invoices.editcallbacks.SendDocumentEvent as DocumentEditDiscountClicked
import utils.normalize
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsBottomDialog
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment

/** Shared callback; [caseIndex] selects which of the merged actions runs on [target]. */
class CardClickHandler(
    val target: Any?,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = when (caseIndex) {
        0 -> run {
            (target as EditPaymentOptionsBottomDialog).viewModel.selectPaymentType(
                PaymentMethodType.CARD,
            )
        }

        1 -> run {
            val viewModel = (target as EstimateDetailsFragment).viewModel
            viewModel.launch { viewModel.refreshTutorialState() }
        }

        2 -> run {
            val viewModel = (target as EditInvoiceFragment).viewModel
            // The analytics event is sent before the null check, so it is recorded even when no
            // invoice is loaded and no editor event follows.
            viewModel.analyticsCore.sendEvent(
                "documentEdit_discount_clicked",
                DocumentEditDiscountClicked,
            )
            // Copying invoice into a local lets the null check smart-cast it, and it keeps
            // discount, subtotal and currency coming from the same object.
            val invoice = viewModel.invoice
            if (invoice != null) {
                viewModel.events.send(
                    InvoiceEditEvent.EditDiscountEvent(
                        invoice.discount,
                        invoice.subtotal,
                        invoice.currency,
                    )
                )
            }
        }

        3 -> run {
            val it = p1 as View
            // An activated view counts as already selected, so only a tap on an inactive option
            // calls updateNumber(0). A second tap on the active one does nothing.
            if (!it.isActivated) {
                (target as OnboardingStepDraveDorFragment).viewModel.updateNumber(0)
            }
        }

        else -> run {
            (p1 as Address).city = (target as String?)?.normalize()
        }
    }
}
