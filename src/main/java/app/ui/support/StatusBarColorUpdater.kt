/*
 * Sets the window's status bar color from each animation frame, so the animator must yield Int
 * color values.
 */
package app.ui.support

import android.animation.ValueAnimator
import android.view.Window

class StatusBarColorUpdater(
    val window: Window
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        window.statusBarColor = animation.animatedValue as Int
    }
}
