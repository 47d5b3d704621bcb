package saldo.auth.sso.entities

import androidx.annotation.Keep

/**
 * Registers the device's FCM token with the SSO, so data pushes (e.g. action=sync) reach it.
 */
@Keep
data class FcmToken(
    val appSource: String,
    val deviceUid: String,
    val token: String
)
