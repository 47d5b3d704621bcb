/*
 * Blends two ARGB colors by the animator's current value and sets the result as the view's
 * background tint on each frame.
 */
package app.dravedor

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import com.google.android.material.animation.ArgbEvaluatorCompat

class ArgbTintAnimatorListener(
    private val view: View,
    private val startColor: Int,
    private val endColor: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated value is the blend fraction, so the animator should run from 0f to 1f; 0.5f
        // gives each channel halfway between startColor and endColor.
        val animatedFraction = animation.animatedValue as Float
        val tintColor = ArgbEvaluatorCompat.getInstance().evaluate(
            animatedFraction,
            startColor,
            endColor
        )
        view.backgroundTintList = ColorStateList.valueOf(tintColor)
    }
}
