/*
 * Runs a deferred action chosen by base: 0 calls thisRef as a function, and any other value hides
 * thisRef as a PlayerControlView.
 */
package app.currency.list

import com.google.android.exoplayer2.ui.PlayerControlView

class HideRunnable(
    val thisRef: Any?,
    val base: Int,
) : Runnable {
    override fun run() {
        when (base) {
            0 -> (thisRef as () -> Any?)()
            else -> (thisRef as PlayerControlView).hide()
        }
    }
}
