package app.estimate.edit

import app.databinding.LargeFormBinding
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import u.Z_2
import u.c0_2

/**
 * Mode 0 dismisses the payment instructions tutorial hint (fragment in [first], binding in [second]);
 * any other mode registers the animation in [second] with [first] and returns the DisposableEffect result.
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
                    fourthHintView.dismiss(scrollView)
                }
                fragment.analytics.sendEvent(
                    "tutorial_addPaymentInstructions_dismissed",
                    estimatePlaceEventFourth
                )
                return Unit
            }
            else -> {
                val host = first as Z_2
                val animation = second as Z_2.d_2
                // The animation is added to host.h before the result is built, so the result can
                // refer to a registered entry.
                host.h.add(animation)
                return c0_2(host, animation)
            }
        }
    }
}
