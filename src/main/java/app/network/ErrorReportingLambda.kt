/*
 * Function object that forwards any Throwable to AppUtils.logError, for use as an error callback.
 */
package app.network

import app.di.AppUtils

object ErrorReportingLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppUtils.logError(e)
    }
}
