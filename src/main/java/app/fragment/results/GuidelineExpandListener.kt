/*
 * Sets the guideline end offset to the animator's current Int value on every frame, the same as
 * the collapse listener.
 */
package app.fragment.results

import android.animation.ValueAnimator
import app.databinding.MainBinding

class GuidelineExpandListener(private val binding: MainBinding) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        binding.guideline.setGuidelineEnd(animation.animatedValue as Int)
    }
}
