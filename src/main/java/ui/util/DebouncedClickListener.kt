/*
 * Forwards a click only when interval ms have passed since the last forwarded click; with 500,
 * clicks at 1000, 1300 and 1600 ms forward the first and third.
 */
package ui.util

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    val interval: Int,
    val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        if (currentTimeMillis - lastClickTime < interval) {
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
