package com.mivotor.invoices

import app.di.AppUtils

/**
 * Passes every error to [AppUtils.handleError].
 */
internal object RethrowHandler : (Throwable) -> Unit {
    /**
     * Used by the auth module as its error handler; nothing is filtered here.
     */
    override fun invoke(e: Throwable) {
        AppUtils.handleError(e)
    }
}
