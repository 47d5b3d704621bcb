/*
 * Supplies the no-op started handler that the dispatcher uses by default.
 */
package app.auth

import android.app.Activity

object ActivityStartedAction : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
    }
}
