/*
 * Callable as a one-argument lambda; the hint is dismissed in three steps: refresh the tutorial
 * state, hide the hint view, report the dismissal.
 */
package tutorial

import app.databinding.LargeFormBinding
import app.estimate.edit.estimatePlaceEventSecond
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

/** Mode 1 dismisses the estimate editor's add-client tutorial hint. */
class ClientTutorialHandler(private val mode: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // The casts throw when first or second is not of the expected type.
        val fragment = first as EditEstimateFragment
        fragment.viewModel().refreshTutorial()
        (second as LargeFormBinding).apply { secondHintView.hide(scrollView) }
        fragment.analytics.sendEvent("tutorial_addClient_dismissed", estimatePlaceEventSecond)
    }
}
