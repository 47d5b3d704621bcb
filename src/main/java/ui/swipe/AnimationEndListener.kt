package ui.swipe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [onEnd] when the animation ends, and [onStart] (if any) when it starts. */
class AnimationEndListener(
  private val onEnd: () -> Unit,
  private val onStart: (() -> Unit)?
) : AnimatorListenerAdapter() {
  override fun onAnimationStart(animation: Animator) {
    onStart?.invoke()
  }

  override fun onAnimationEnd(animation: Animator) {
    onEnd()
  }
}
