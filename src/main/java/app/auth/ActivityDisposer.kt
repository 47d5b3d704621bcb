/*
 * Given any activity, disposes all subscriptions collected in AuthModule.actionSubject.
 */
package app.auth

import android.app.Activity

object ActivityDisposer : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AuthModule.actionSubject.dispose()
    }
}
