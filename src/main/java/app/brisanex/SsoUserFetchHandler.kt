/*
 * Handles the SSO account fetch response. On success it tells the registered user listener, logs,
 * and saves the user as JSON plus its id in local storage.
 */
package app.brisanex

import android.content.SharedPreferences
import app.auth.AuthModule
import app.logging.AppLogger
import retrofit2.Response as ApiResponse
import app.storage.LocalStorage
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import saldo.auth.sso.entities.SSOUser

/** Stores the fetched SSO user and its id; returns whether the response was successful. */
internal object SsoUserFetchHandler : Function1<ApiResponse<*>, Boolean> {
    override fun invoke(response: ApiResponse<*>): Boolean {
        val success: Boolean
        if (response.isSuccessful()) {
            // A successful response may still carry a null body. The listener is then skipped, and
            // a missing listener is skipped too.
            val user: SSOUser? = response.body() as SSOUser?
            if (user != null) {
                AuthModule.userListener?.invoke(user)
            }

            AuthModule.logInfo("FetchSSOAccount success.")
            AuthModule.logDebug("FetchSSOAccount user $user.")
            val localStorage: LocalStorage = AppServices.localStorage

            try {
                val json: String = Json.encodeToString(user)
                val editor: SharedPreferences.Editor = localStorage.prefs.edit()
                editor.putString("sso_user", json)
                editor.commit()
            } catch (e: Exception) {
                AppLogger.instance.log("putObject error: $e")
            }

            // A null user stores -1, so an empty successful body gives sso_user_id = -1.
            AppServices.localStorage.putLong("sso_user_id", user?.id ?: -1L)
            success = true
        } else {
            // A failed response writes nothing, so any user and id saved earlier stay as they
            // were.
            success = false
        }

        return success
    }
}
