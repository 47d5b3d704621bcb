/*
 * Packs five unrelated one-argument actions into one callable: the caseIndex fixed at construction
 * picks the action, and target supplies the object it acts on. Cases 0 to 3 cast target to a
 * screen type and call into its view model, ignoring the argument. The fallback case instead
 * treats the argument as an Address and target as a nullable string. If target or the argument has
 * the wrong type for the chosen case, invoke fails with a ClassCastException.
 */
package app.ui.listeners

import app.estimate.PlaceEstimateEvent as HistoryTutorialDismissed
import utils.normalize
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsBottomDialog
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.applyTemplateAndContinue
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment

/** Shared callback; [caseIndex] selects which of the merged actions runs on [target]. */
class BankAccountClickHandler(
    val target: Any?,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    /**
     * Any caseIndex outside 0 to 3, negatives included, falls to the last branch. A null target
     * there sets addressLine2 to null, because the safe call skips normalize.
     */
    override fun invoke(p1: Any?): Unit = when (caseIndex) {
        0 -> run {
            (target as EditPaymentOptionsBottomDialog).viewModel.selectPaymentType(
                PaymentMethodType.BANK_ACCOUNT,
            )
        }

        1 -> run {
            val it = target as EstimateDetailsFragment
            // The tutorial is advanced before the dismissal event is sent, so if advanceTutorial
            // throws, no event is recorded.
            it.viewModel.advanceTutorial()
            it.viewModel.analyticsCore.sendEvent(
                "tutorial_history_dismissed",
                HistoryTutorialDismissed()
            )
        }

        2 -> run {
            (target as EditInvoiceFragment).viewModel.close()
        }

        3 -> run {
            val viewModel = (target as OnboardingStepDraveDorFragment).viewModel
            // viewModel.template is read inside the launched block, so the template used is
            // whatever it holds when the block runs, not when the click arrived.
            viewModel.launch { viewModel.applyTemplateAndContinue(viewModel.template) }
        }

        else -> run {
            (p1 as Address).addressLine2 = (target as String?)?.normalize()
        }
    }
}
