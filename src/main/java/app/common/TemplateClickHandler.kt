package app.common

import android.view.View
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment

/**
 * Click on the fifth template card of the onboarding customization step (kind 2): picks template
 * number 4 unless that card is already the active one, as the other four cards' handlers do.
 */
class TemplateClickHandler(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        if (!v.isActivated) {
            (target as OnboardingStepDraveDorFragment).viewModel.updateNumber(4)
        }
    }
}
