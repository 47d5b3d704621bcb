/*
 * Refreshes the FCM token through FcmTokenUpdater, discarding any exception it throws.
 */
package app.auth

import app.brisanex.FcmTokenUpdater

suspend fun uploadFcmToken(token: String) {
    runCatching {
        FcmTokenUpdater.refreshFcmToken(token)
    }
}
