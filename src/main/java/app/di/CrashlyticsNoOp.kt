/*
 * A Crashlytics setup step that leaves the instance unchanged before recording.
 */
package app.di

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsNoOp : (FirebaseCrashlytics) -> Unit {
        override fun invoke(firebaseCrashlytics: FirebaseCrashlytics) {
            // do nothing
        }
}
