/*
 * Handles two unrelated click setups, chosen by mode. Mode 0 treats the argument as the clicked
 * view on a PaywallFragment. When a product and offer details are known, it starts
 * restorePurchases with a PaywallContinueHandler. Any other mode treats the argument as a pie
 * chart card binding on an OnboardingStepMainFragment and installs a safe click action on its
 * button. A wrong fragment or argument type for the mode makes a cast throw.
 */
package app.ui.paywall

import actions.FragmentClickAction
import android.view.View
import app.databinding.PieChartCardBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.paywall.PaywallContinueHandler
import com.mivotor.invoices.ui.paywall.PaywallFragment
import com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainFragment

class PurchaseClickHandler(
    val fragment: BindingBaseFragment<*>,
    val mode: Int
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val v = p1 as View
                val model = (fragment as PaywallFragment).viewModel
                val product = model.product
                val o = model.offer
                // The offer's details take precedence over the plan's
                val details =
                    o?.subscriptionOfferDetails ?: model.plan?.subscriptionOfferDetails
                // Without a product or any offer details nothing happens, so the click is ignored.
                if (product != null && details != null) {
                    model.restorePurchases(
                        PaywallContinueHandler(
                            model,
                            product,
                            details
                        )
                    )
                }
            }
            else -> {
                val binding = p1 as PieChartCardBinding
                val button: View = binding.button
                button.setOnSafeClick(
                    FragmentClickAction(fragment as OnboardingStepMainFragment, 1)
                )
            }
        }
    }


}
