/*
 * Dispatches one of five actions by the caseIndex given at construction. Case 0 selects the OTHER
 * payment type. Case 1 records a delete click and posts DeleteRequested on the estimate screen.
 * Case 2 opens the invoice shipping editor, and case 3 sets the onboarding number to 1. The
 * fallback writes a normalized country into the Address passed as the argument. Cases 1 and 2 both
 * log analytics first and then post an event, but they use different event channels: setValue for
 * the estimate and send for the invoice.
 */
package app.ui.listeners

import android.view.View
import app.estimate.SendDocumentEstimateEvent as DocumentDeleteClicked
import app.invoices.editcallbacks.SendDocumentEvent as DocumentEditShippingClicked
import utils.normalize
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsBottomDialog
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui.main.estimate.EstimateUiEvent
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment

/** Shared callback; [caseIndex] selects which of the merged actions runs on [target]. */
class OtherClickHandler(
    val target: Any?,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = when (caseIndex) {
        0 -> run {
            (target as EditPaymentOptionsBottomDialog).viewModel.selectPaymentType(
                PaymentMethodType.OTHER,
            )
        }

        1 -> run {
            val viewModel = (target as EstimateDetailsFragment).viewModel
            // The delete click is logged before the request is posted, and neither step checks
            // whether an estimate is loaded.
            viewModel.analyticsCore.sendEvent(
                "documentDetails_delete_clicked",
                DocumentDeleteClicked(),
            )
            // DeleteRequested carries no data, so deciding what to delete is left to whoever
            // handles the event.
            viewModel.events.setValue(EstimateUiEvent.DeleteRequested)
        }

        2 -> run {
            val viewModel = (target as EditInvoiceFragment).viewModel
            // The event is sent before the null check, so it is logged even when no invoice is
            // loaded and no editor opens.
            viewModel.analyticsCore.sendEvent(
                "documentEdit_shipping_clicked",
                DocumentEditShippingClicked,
            )
            // A local copy lets the null check smart-cast it. Unlike the discount event, the
            // shipping event carries no subtotal, only shipping and currency.
            val invoice = viewModel.invoice
            if (invoice != null) {
                viewModel.events.send(
                    InvoiceEditEvent.EditShippingEvent(
                        invoice.shipping,
                        invoice.currency,
                    )
                )
            }
        }

        3 -> run {
            val it = p1 as View
            // Only a tap on an inactive view sets the number to 1; tapping the already activated
            // one does nothing.
            if (!it.isActivated) {
                (target as OnboardingStepDraveDorFragment).viewModel.updateNumber(1)
            }
        }

        else -> run {
            (p1 as Address).country = (target as String?)?.normalize()
        }
    }
}
