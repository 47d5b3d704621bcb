/*
 * Intercom status callback for user updates that only logs the outcome, with error code and
 * message on failure, and changes no state.
 */
package app.billing

import app.auth.AuthModule
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback

/**
 * Logs the result of an Intercom user update.
 */
class UserUpdateCallback : IntercomStatusCallback {
    override fun onSuccess() {
        AuthModule.logDebug("Support module: updateUser success")
    }

    override fun onFailure(intercomError: IntercomError) {
        AuthModule.logError("Support module: updateUser error: ${intercomError.errorCode}, ${intercomError.errorMessage}", null)
    }
}
