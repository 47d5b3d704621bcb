/*
 * Supplies the no-op paused handler that the dispatcher uses by default.
 */
package app.auth

import android.app.Activity

object ActivityPausedAction : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
    }
}
