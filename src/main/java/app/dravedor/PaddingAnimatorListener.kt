/*
 * Sets all four paddings of a view to each frame's integer value; the animator must emit Int
 * values, such as one from ofInt, or the cast throws.
 */
package app.dravedor

import android.animation.ValueAnimator
import android.view.View

class PaddingAnimatorListener(
    private val view: View
): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedFraction = animation.animatedValue as Int
        view.setPadding(animatedFraction,animatedFraction,animatedFraction,animatedFraction)
    }
}
