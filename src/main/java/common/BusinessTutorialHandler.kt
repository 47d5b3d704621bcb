/*
 * Dismisses the hint in three steps: the editor's view model refreshes its tutorial state, the
 * form's hint view is hidden against its scroll view, and analytics logs the dismissal.
 */
package common

import app.databinding.LargeFormBinding
import app.estimate.edit.estimatePlaceEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

/** Mode 1 dismisses the estimate editor's add-business tutorial hint. */
class BusinessTutorialHandler(private val mode: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // first must be the estimate editor and second its form binding; any other type throws
        // ClassCastException.
        val fragment = first as EditEstimateFragment
        fragment.viewModel().refreshTutorial()
        (second as LargeFormBinding).apply { firstHintView.hide(scrollView) }
        fragment.analytics.sendEvent("tutorial_addBusiness_dismissed", estimatePlaceEvent)
    }
}
