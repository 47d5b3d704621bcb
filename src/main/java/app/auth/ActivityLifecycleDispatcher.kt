/*
 * Forwards Android activity lifecycle callbacks to the supplied handlers, but only for an activity
 * whose runtime class equals mainActivityClass. Events from any other activity are dropped.
 * Created and destroyed handlers are required, and the other five default to no-op action objects.
 */
package app.auth

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The defaulted handlers can be overridden one at a time by named argument while the rest stay
 * no-ops.
 */
class ActivityLifecycleDispatcher(
    private val mainActivityClass: Class<*>,
    private val onCreated: (activity: Activity, savedInstanceState: Bundle?) -> Unit,
    private val onDestroyed: (activity: Activity) -> Unit,
    private val onStarted: (activity: Activity) -> Unit = ActivityStartedAction,
    private val onResumed: (activity: Activity) -> Unit = ActivityResumedAction,
    private val onPaused: (activity: Activity) -> Unit = ActivityPausedAction,
    private val onStopped: (activity: Activity) -> Unit = ActivityStoppedAction,
    private val onSaveInstanceState: (activity: Activity, outState: Bundle) -> Unit = ActivitySaveStateAction
) : Application.ActivityLifecycleCallbacks {

    // Only forwards callbacks of the exact main activity class.
    private fun runIfMainActivity(activity: Activity, function: () -> Unit) {
        // Class objects are compared for equality, so an instance of a subclass of
        // mainActivityClass also fails the check.
        if(activity::class.java == mainActivityClass) function()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        runIfMainActivity(activity) { onCreated(activity, savedInstanceState) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        runIfMainActivity(activity) { onDestroyed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        runIfMainActivity(activity) { onPaused(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        runIfMainActivity(activity) { onResumed(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        runIfMainActivity(activity) { onSaveInstanceState(activity, outState) }
    }

    override fun onActivityStarted(activity: Activity) {
        runIfMainActivity(activity) { onStarted(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        runIfMainActivity(activity) { onStopped(activity) }
    }
}
