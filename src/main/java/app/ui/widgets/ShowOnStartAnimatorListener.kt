/*
 * Makes the view visible as the animation starts; end, cancel and repeat are ignored, so nothing
 * hides it afterwards.
 */
package app.ui.widgets

import android.animation.Animator
import android.view.View

class ShowOnStartAnimatorListener(private val view: View) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
