package app.remote

import com.mivotor.invoices.data.entities.auth.Tokens
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import storage.StorageHolder

/**
 * Answers a 401 to a signed-in call: trades the stored refresh token for a new token pair, stores
 * it and repeats the call once with the new access token. With no refresh token, or when the
 * refresh itself fails, the 401 goes back to the caller.
 */
class TokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val sent = response.request.header("Authorization") ?: return null
        // The refresh call itself and a call already repeated once are not retried.
        if (response.priorResponse != null || response.request.url.encodedPath.endsWith("auth/refresh")) {
            return null
        }
        val storage = StorageHolder.localStorage
        synchronized(this) {
            val current = storage.getString("sso_access_token", null)
            // Another call refreshed the token meanwhile: repeat with the new one.
            if (current != null && "Bearer $current" != sent) {
                return response.request.newBuilder().header("Authorization", "Bearer $current").build()
            }
            val refreshToken = storage.getString("sso_refresh_token", null) ?: return null
            val refreshed = try {
                SsoServicesModule.apiSsoService.refreshToken(Tokens(current, refreshToken)).execute()
            } catch (e: Exception) {
                return null
            }
            val jwt = refreshed.body()
            if (!refreshed.isSuccessful || jwt == null) {
                return null
            }
            storage.putString("sso_access_token", jwt.accessToken)
            storage.putString("sso_refresh_token", jwt.refreshToken)
            return response.request.newBuilder().header("Authorization", "Bearer ${jwt.accessToken}").build()
        }
    }
}
