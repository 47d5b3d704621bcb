/*
 * Supplies the no-op stopped handler that the dispatcher uses by default.
 */
package app.auth

import android.app.Activity

object ActivityStoppedAction : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
    }
}
