package app.preview2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of the e-mail preview's web view: gestures with more than one finger (pinch zoom)
 * are consumed, so the preview scrolls but does not zoom.
 */
class WebViewTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean = event.pointerCount > 1
}
