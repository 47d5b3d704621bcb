/*
 * Sends a new FCM token to the SSO service, paired with the app source and a device UUID, but only
 * for non-local sessions. The response outcome is only logged and is not returned to the caller.
 */
package app.brisanex

import app.auth.AuthModule
import app.billing.SsoAuthManager
import saldo.auth.entities.AuthSession
import saldo.auth.sso.entities.FcmToken

internal object FcmTokenUpdater {

    val ssoServiceLazy = lazy(FcmSsoServiceLookup)

    suspend fun refreshFcmToken(fcmToken: String) {
        // A null auth state is treated as LOCAL, so nothing is sent.
        val currentSession = SsoAuthManager.getAuthState()?.authSession ?: AuthSession.LOCAL
        if (currentSession == AuthSession.LOCAL) {
            AuthModule.logInfo("UpdateFCMToken. User not authorized. Skip")
            return
        }

        val request = FcmToken(
            AuthModule.appSource,
            DeviceIdProvider.getOrCreateDeviceUuid(),
            fcmToken
        )

        // This suspending call has no try/catch around it, so any exception it throws reaches the
        // caller.
        val serviceResponse = ssoServiceLazy.value.refreshFCMToken(request)
        AuthModule.logInfo("UpdateFCMToken. result is ${serviceResponse.isSuccessful()}")
    }
}
