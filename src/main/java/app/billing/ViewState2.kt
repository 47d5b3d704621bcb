/*
 * A lambda used as signIn's last map step; it returns the result unchanged.
 */
package app.billing

import app.auth.AuthModule
import app.auth.TokenTaskListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import saldo.auth.sso.entities.auth.AuthResult

// Requests the FCM token after a successful sign-in.
internal val ViewState2 = { authResult: AuthResult ->
    if (authResult is AuthResult.Success) {
        // A throw while getting the Firebase token is reported and leaves no listener; the sign-in
        // result is still returned.
        val fcmToken: Task<String>? = try {
            FirebaseMessaging.getInstance().token
        } catch (e: Throwable) {
            AuthModule.dispatchError(e)
            null
        }
        // TokenTaskListener receives the token task once it completes.
        fcmToken?.addOnCompleteListener(TokenTaskListener())
    }

    authResult
}
