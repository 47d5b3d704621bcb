/*
 * Drops clicks that arrive within intervalMs of the last accepted click, timed on the
 * elapsed-realtime clock; each accepted click resets the timer and runs onSafeClick.
 */
package app.ext

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val intervalMs: Int,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMs) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
