package app.estimate.edit

import app.databinding.LargeFormBinding
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

/**
 * Mode 0 dismisses the payment instructions tutorial hint (fragment in [first], binding in [second]).
 * (The other mode was a Compose DisposableEffect merged into this class: library code, dropped.)
 */
class TutorialPaymentDismissLambda(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    /**
     * Casts throw ClassCastException if first and second do not match the chosen mode.
     */
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val fragment = first as EditEstimateFragment
                fragment.viewModel().refreshTutorial()
                val binding = second as LargeFormBinding
                binding.apply {
                    fourthHintView.hide(scrollView)
                }
                fragment.analytics.sendEvent(
                    "tutorial_addPaymentInstructions_dismissed",
                    estimatePlaceEventFourth
                )
                return Unit
            }
        }
        return Unit
    }
}
