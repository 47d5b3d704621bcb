/*
 * Reads the SSO user stored as JSON in shared preferences, returning null when nothing is stored
 * or the JSON cannot be decoded.
 */
package app.billing

import android.content.SharedPreferences
import app.logging.AppLogger
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import saldo.auth.sso.entities.SSOUser
import java.util.concurrent.Callable

private val SsoAuthManager.ssoUserReader: Callable<SSOUser?>
    get() = Callable {
        val preferences: SharedPreferences = storage.prefs
        var user: SSOUser? = null
        val string = preferences.getString("sso_user", null)
        if (string != null) {
            try {
                // A decode failure is logged and swallowed, so the Callable yields null instead of
                // throwing.
                user = Json.decodeFromString<SSOUser>(string)
            } catch (e: Exception) {
                AppLogger.error("getObject error: $e")
            }
        }
        user
    }
