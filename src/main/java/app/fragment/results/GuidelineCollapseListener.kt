/*
 * On each animation frame, sets the binding's guideline end offset to the animator's current
 * value, which must be an Int.
 */
package app.fragment.results

import android.animation.ValueAnimator
import app.databinding.MainBinding

class GuidelineCollapseListener(private val binding: MainBinding) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        binding.guideline.setGuidelineEnd(animation.animatedValue as Int)
    }
}
