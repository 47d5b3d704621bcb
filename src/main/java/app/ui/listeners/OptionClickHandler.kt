/*
 * Dispatches one of five actions by the caseIndex given at construction. Case 0 selects the PayPal
 * payment type. Case 1 dismisses the send-action tutorial on the estimate screen. Case 2 adds a
 * client in the invoice editor, and case 3 picks a color on the onboarding screen. Unlike its
 * sibling handlers, the fallback writes into a Tax rather than an Address, setting its name from
 * the normalized target string.
 */
package app.ui.listeners

import android.view.View
import app.estimate.PlaceEstimateEvent as SendTutorialDismissed
import utils.normalize
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsBottomDialog
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment

/** Shared callback; [caseIndex] selects which of the merged actions runs on [target]. */
class OptionClickHandler(
    val target: Any?,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = when (caseIndex) {
        0 -> run {
            (target as EditPaymentOptionsBottomDialog).viewModel.selectPaymentType(
                PaymentMethodType.PAY_PAL,
            )
        }

        1 -> run {
            val it = target as EstimateDetailsFragment
            // The tutorial advances before the event is sent, as in BankAccountClickHandler case
            // 1. The event name differs: tutorial_sendAction_dismissed.
            it.viewModel.advanceTutorial()
            it.viewModel.analyticsCore.sendEvent(
                "tutorial_sendAction_dismissed",
                SendTutorialDismissed()
            )
        }

        2 -> run {
            (target as EditInvoiceFragment).viewModel.addClient()
        }

        3 -> run {
            val it = p1 as View
            if (!it.isActivated) {
                // Only an inactive view picks the color, matching the updateNumber cases.
                // getOrDefault passes the fallback string to selectColor when colorMap has no
                // entry for the key.
                val fragment = target as OnboardingStepDraveDorFragment
                // The key is a color resource id
                fragment.viewModel.selectColor(
                    fragment.colorMap.getOrDefault(2131100799, "#007AFF")
                )
            }
        }

        else -> run {
            (p1 as Tax).name = (target as String?)?.normalize()
        }
    }
}
