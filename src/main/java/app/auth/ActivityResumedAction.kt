/*
 * Supplies the no-op resumed handler that the dispatcher uses by default.
 */
package app.auth

import android.app.Activity

object ActivityResumedAction : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
    }
}
