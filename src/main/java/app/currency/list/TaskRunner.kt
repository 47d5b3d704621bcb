/*
 * Runs one of four deferred actions on view, chosen by base. 0 calls view as a function, 1 acts on
 * a Compose view, 2 acts on a player control view, and any other value calls setupViews on a card
 * view holder. A view of the wrong type for its base throws ClassCastException.
 */
package app.currency.list

import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import com.google.android.exoplayer2.ui.PlayerControlView
import io.intercom.android.sdk.views.holder.ContainerCardViewHolder

class TaskRunner(
    val view: Any?,
    val base: Int,
) : Runnable {
    override fun run() {
        when (base) {
            0 -> (view as () -> Any?)()

            // Sends the stored hover-exit event, which must still be pending.
            1 -> {
                val currentView: AndroidComposeView = view as AndroidComposeView
                currentView.t0 = false
                // The !! throws NullPointerException when n0 is null, and a stored event with any
                // other action throws IllegalStateException.
                val motionEventCopy = currentView.n0!!
                if (motionEventCopy.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    error("The ACTION_HOVER_EXIT event was not cleared.")
                }
                currentView.I(motionEventCopy)
            }
            2 -> PlayerControlView.a(view as PlayerControlView)
            else -> {
                val taskRunner = view as ContainerCardViewHolder
                taskRunner.setupViews()
            }
        }
    }
}
