/*
 * Dismisses the "continue" tutorial hint: it refreshes the view model's tutorial state, hides
 * thirdHintView within the scroll view, and sends an analytics event.
 */
package app.estimate.edit

import android.view.View
import app.databinding.LargeFormBinding
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

class TutorialContinueDismissLambda(
    private val binding: LargeFormBinding,
    private val fragment: EditEstimateFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.viewModel().refreshTutorial()
        binding.apply {
            thirdHintView.hide(scrollView)
        }

        // The event carries the estimate=place property block.
        fragment.analytics.sendEvent(
            "tutorial_continue_dismissed",
            estimatePlaceEventSixth
        )

    }
}
