/*
 * Callable behind the Single: each call sends an update_app event with properties filled by
 * UpdateAppEventLambda, then returns true.
 */
package app.updateanalytics

import java.util.concurrent.Callable

class UpdateAppEventCallable(
    val analytics: UpdateActionAnalyticsEvent,
    val version: String
) : Callable<Boolean> {
    val currentVersion = "4.2.1"

    override fun call(): Boolean {
        analytics.analyticsCore.sendEvent("update_app",
            UpdateAppEventLambda(version))
        return true
    }
}
