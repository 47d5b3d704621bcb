/*
 * Error function for the upload: logs the throwable and returns false, so subscribers get a
 * failure value instead of an error.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.functions.Function as Mapper

internal class AnalyticsErrorHandler : Mapper<Throwable, Boolean> {
    override fun apply(throwable: Throwable): Boolean {
        AuthModule.logError("SendAnalyticsConfig. Send configs: false", throwable)
        return false
    }
}
