/*
 * Holds state for detecting a swipe's direction: the system touch slop, the touch start point and
 * a lock flag.
 */
package app.gesture

import android.content.Context
import android.view.ViewConfiguration

/**
 * A gesture detector for swipe actions.
 */
class SwipeDirectionDetector(context: Context, private val onDirectionDetected: OnDirectionDetectedListener) {
    /**
     * Scaled for screen density by ViewConfiguration, so it is a distance in pixels.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var startX: Float = 0.toFloat()
    private var startY: Float = 0.toFloat()

    private var directionLocked: Boolean = false

}
