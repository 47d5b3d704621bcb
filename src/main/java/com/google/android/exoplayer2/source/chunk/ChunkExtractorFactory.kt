package com.google.android.exoplayer2.source.chunk

import io.reactivex.rxjava3.functions.Function as Function5
import app.auth.AuthModule

/**
 * The error callback of the SSO account fetch.
 */
class ChunkExtractorFactory : Function5<Throwable, Boolean> {
    override fun apply(error: Throwable): Boolean {
        // A failure is logged and reported as false rather than rethrown, so the caller continues.
        AuthModule.logError("Unable to FetchSSOAccount.", error)
        return false
    }
}
