/*
 * Lets the user drag a view vertically and dismisses it once the drag passes a quarter of its
 * height. A drag starts only when the down event lands inside the view's hit rect. Each move
 * translates the view and reports progress through onSwipeViewMove. On release, the view animates
 * back to zero or off-screen before onDismiss; if shouldAnimateDismiss returns false, onDismiss is
 * called at once.
 */
package ui.swipe

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.View.OnTouchListener
import android.view.animation.AccelerateInterpolator


class SwipeToDismissListener constructor(
  private val swipeView: View,
  private val onDismiss: () -> Unit,
  private val onSwipeViewMove: (Float, Int) -> Unit,
  private val shouldAnimateDismiss: () -> Boolean
) : OnTouchListener {
  private var downY = 0f
  private var swiping = false
  /**
   * Computed once at construction, so it uses the height at that moment; a view that has not been
   * laid out yet gives zero.
   */
  private val dismissThreshold = swipeView.height / 4

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    return when (event.action) {
      ACTION_DOWN -> {
        val hitRect = Rect()
        swipeView?.getHitRect(hitRect)
        if (hitRect.contains(event.x.toInt(), event.y.toInt())) {
          swiping = true
        }
        downY = event.y
        true
      }
      ACTION_MOVE -> {
        if (swiping) {
          val translation = event.y - downY
          swipeView.translationY = translation
          onSwipeViewMove(translation, dismissThreshold)
        }
        true
      }
      ACTION_UP, ACTION_CANCEL -> {
        if (swiping) {
          swiping = false
          val height = v.height
          // If dismissThreshold is 200, a translation of -250 targets -v.height and +150 targets
          // 0, so the view springs back.
          val endY = if (swipeView.translationY < -dismissThreshold) {
            -height.toFloat()
          } else if (swipeView.translationY > dismissThreshold) {
            height.toFloat()
          } else {
            0f
          }
          if (endY == 0f || shouldAnimateDismiss()) {
            animateTranslationY(endY)
          } else {
            onDismiss()
          }
        }
        true
      }
      else -> false
    }
  }

  private fun animateTranslationY(translationY: Float) {
    swipeView.animate()
      .translationY(translationY)
      .setDuration(200)
      .setInterpolator(AccelerateInterpolator())
      .setUpdateListener {
        onSwipeViewMove(swipeView.translationY, dismissThreshold)
      }
      .setListener(AnimationEndListener({
        // Only a non-zero target means a dismissal. Clearing the update listener stops later
        // animations on this view from still calling onSwipeViewMove.
        if (translationY != 0f) {
          onDismiss()
        }
        swipeView.animate().setUpdateListener(null)
      }, null))
      .start()
  }
}
