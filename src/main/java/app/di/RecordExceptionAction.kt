/*
 * Reports one throwable: logs it, runs the setup action on the Crashlytics instance, then records
 * it. A null throwable does nothing, and a failure is only logged.
 */
package app.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.logging.AppLogger

class RecordExceptionAction(
    private val error: Throwable?,
    private val crashlyticsAction: FirebaseCrashlytics.() -> Unit
) {

    suspend operator fun invoke() {
        val error = error ?: return
        AppLogger.d(error)

        try {
            with(FirebaseCrashlytics.getInstance()) {
                crashlyticsAction()
                recordException(error)
            }
        } catch (e: Throwable) {
            AppLogger.d(e)
        }
    }

}
