/*
 * On a finger lift over an unfocused view, performs a click and runs the row's listener; returning
 * false lets normal touch handling, including focus, still proceed.
 */
package app.ui.widgets

import android.view.MotionEvent
import android.view.View
import saldo.utils.view.OneLineEditRow

class OneLineRowTouchListener(private val row: OneLineEditRow) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP && !view.isFocused) {
            view.performClick()
            row.listener.invoke()
        }
        return false
    }
}
