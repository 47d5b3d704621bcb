package app.estimate.edit

import app.databinding.LargeFormBinding
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import u.Z_2
import u.b0_2

/**
 * Mode 0 dismisses the "add item" tutorial hint (fragment in [first], binding in [second]);
 * any other mode builds the DisposableEffect result from the two captured values.
 */
class TutorialAddItemDismissLambda(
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
                // Refresh tutorial state before hiding the hint, then log the dismissal.
                fragment.viewModel().refreshTutorial()
                val binding = second as LargeFormBinding
                binding.apply {
                    fifthHintView.dismiss(scrollView)
                }
                fragment.analytics.sendEvent(
                    "tutorial_addItem_dismissed",
                    estimatePlaceEventThird
                )
                return Unit
            }
            else -> return b0_2(first as Z_2, second as Z_2.a_2)
        }
    }
}
