/*
 * Copies each animation frame's value onto a view's alpha; the animator must emit Float values or
 * the cast throws ClassCastException.
 */
package app.dravedor

import android.animation.ValueAnimator
import android.view.View

class AlphaAnimatorListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
    }
}
