/*
 * Dispatches one of four actions by the caseIndex given at construction. Case 0 selects the check
 * payment type on the payment options dialog. Case 1 adds an item in the invoice editor. Case 2
 * publishes a loaded preview on the onboarding screen. The fallback writes a normalized
 * addressLine1 into the Address passed as the argument. Only the fallback reads the argument;
 * every other case uses target alone.
 */
package app.ui.listeners

import utils.normalize
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsBottomDialog
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.PreviewState

/** Shared callback; [caseIndex] selects which of the merged actions runs on [target]. */
class CheckClickHandler(
    val target: Any?,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = when (caseIndex) {
        0 -> run {
            (target as EditPaymentOptionsBottomDialog).viewModel.selectPaymentType(
                PaymentMethodType.CHECK,
            )
        }

        1 -> run {
            (target as EditInvoiceFragment).viewModel.addItem()
        }

        // When stubInvoiceForPreview is null, no preview state is sent and the click has no effect.
        2 -> run {
            val viewModel = (target as OnboardingStepDraveDorFragment).viewModel
            viewModel.stubInvoiceForPreview?.let { invoice ->
                viewModel.effects.setValue(
                    PreviewState.Loaded(invoice)
                )
            }
        }

        else -> run {
            (p1 as Address).addressLine1 = (target as String?)?.normalize()
        }
    }
}
