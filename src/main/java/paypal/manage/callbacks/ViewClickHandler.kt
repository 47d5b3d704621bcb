package paypal.manage.callbacks

import android.view.View
import app.legalentity.stripe.UiEventLambda
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment
import com.mivotor.invoices.ui2.onboarding.step_get_paid.GetPaidAction
import com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidFragment

/**
 * One handler for two screens. Kind 0 needs a PayPal manage fragment; any other kind needs an
 * onboarding get-paid fragment, or the cast throws.
 */
class ViewClickHandler(
    private val fragment: BindingBaseFragment<*>,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {

            0 -> {
                (fragment as PayPalIntegrationManageFragment)
                    .viewModel
                    .onPaymentLinkToggled()
            }

            else -> {
                val value = (fragment as OnboardingStepGetPaidFragment)
                    .viewModelByLazy.value
                val event = UiEventLambda(value, 6)
                // Logs analytics, completes step 8, then sends the next-step action, in that
                // order.
                value.analytics.logEvent("ob_paymentOptionsUsage_continue_clicked", event)
                value.onboardingSteps.complete(8)
                value.events.value.send(GetPaidAction.NextStep)
            }
        }
    }
}
