/*
 * Click callback that picks its action from kind: 0 treats the fragment as the PayPal manage
 * screen and toggles its payment link, and any other value treats it as the onboarding get-paid
 * step and calls onContinueClicked on its view model.
 */
package paypal.manage.callbacks

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidViewModel
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment
import com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidFragment

class ViewClickHandler(
    private val fragment: BindingBaseFragment<*>,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {

            // The cast assumes kind matches the fragment type; a mismatch throws
            // ClassCastException.
            0 -> {
                (fragment as PayPalIntegrationManageFragment)
                    .viewModel
                    .onPaymentLinkToggled()
            }

            else -> {
                // The get-paid step's continue: analytics, step 8 done, then the next step (its view model).
                ViewModelProvider(fragment as OnboardingStepGetPaidFragment)[OnboardingStepGetPaidViewModel::class.java]
                    .onContinueClicked()
            }
        }
    }
}
