package actions

import android.view.View
import com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainEvent
import com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainFragment

/**
 * Go-next button of the onboarding setup screen: sends the screen's empty event, which leaves
 * onboarding for the main navigation graph.
 */
class FragmentClickAction(
    val fragment: OnboardingStepMainFragment,
    val id: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.viewModel.events.value.setValue(OnboardingStepMainEvent.Empty.instance)
    }
}
