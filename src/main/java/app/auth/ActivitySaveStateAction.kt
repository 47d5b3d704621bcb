/*
 * Supplies the no-op save-state handler that the dispatcher uses by default.
 */
package app.auth

import android.app.Activity
import android.os.Bundle

object ActivitySaveStateAction : (Activity, Bundle) -> Unit {
    override fun invoke(p1: Activity, p2: Bundle) {
    }
}
