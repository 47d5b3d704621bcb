/*
 * Runs one of seven branches chosen by kind, casting target, and input where a branch uses it, to
 * the type that branch expects. A mismatched target or input throws ClassCastException. Branch 0
 * returns a deferred save Single, and the branches that only act return Unit.
 */
package app.legalentity.stripe

import app.ui.bindings.k
import analytics.EventProperties
import app.databinding.LegalEntityStripeBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.base.editor.tax.EditTaxBottomDialog
import com.mivotor.invoices.ui.base.editor.tax.AlreNexEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment
import com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidViewModel
import com.mivotor.invoices.ui2.select_signature.draw.DrawSignatureActivity
import com.mivotor.invoices.ui2.select_signature.draw.SignatureDrawState
import com.mivotor.invoices.ui2.select_signature.draw.Event as SignatureDrawEvent
import onboarding.PickedOptionLabel
import io.reactivex.internal.operators.single.SingleFromCallable as f_2
import tracking.EventTarget

// Shared handler for several unrelated callbacks; kind selects which one runs against target.
class UiEventLambda(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kinds outside 0..5 land in else, which joins the picked option labels with "; " (two labels
     * A and B give "A; B") and adds that string to input under picked_options.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Wrapping the save in a SingleFromCallable means the timestamp update runs only on
        // subscription, on the subscribing thread.
        0 -> f_2(SaveLegalEntityCallable(target as LegalEntityRepository, input as LegalEntity))
        1 -> {
            (target as DrawSignatureActivity).viewModel.eventChannel.k(SignatureDrawEvent.Cleared)
            Unit
        }
        2 -> {
            (target as b_2).cancel()
            Unit
        }
        3 -> {
            (target as EditTaxBottomDialog).viewModel.eventLiveData.k(AlreNexEvent.ActionClicked(true))
            Unit
        }
        // Here input must be the screen's binding. This branch wires four buttons to the
        // fragment's handlers through setOnSafeClick and yields Unit.
        4 -> with(input as LegalEntityStripeBinding) {
            btnSave.setOnSafeClick { (target as PayPalIntegrationManageFragment).savePayPalIntegration(it) }
            btnDisconnect.setOnSafeClick { (target as PayPalIntegrationManageFragment).disconnectPayPalIntegration(it) }
            btnTopBarClose.setOnSafeClick { (target as PayPalIntegrationManageFragment).onCloseClicked(it) }
            btnLearnMore.setOnSafeClick { (target as PayPalIntegrationManageFragment).openHelpUrl() }
            Unit
        }
        5 -> {
            // The click is tracked as documentEdit_delete_clicked before the Delete event is
            // passed on.
            val viewModel = (target as EditEstimateFragment).viewModel
            viewModel.analytics.trackEvent("documentEdit_delete_clicked", EventTarget.DEFAULT)
            viewModel.eventLiveData.i(EditEstimateEvent.Delete)
            Unit
        }
        else -> {
            (input as EventProperties).add(
                (target as OnboardingStepGetPaidViewModel).pickedOptions.joinToString("; ", transform = PickedOptionLabel),
                "picked_options"
            )
            Unit
        }
    }
}
