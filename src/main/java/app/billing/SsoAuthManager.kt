/*
 * Keeps the SSO session in local storage. signIn turns a sign-in response into an AuthResult,
 * stores tokens, session and user on success, then passes the result through the post-sign-in
 * chain in ViewState and the FCM token request in ViewState2. logout2 clears those keys, refreshes
 * app state and signs the support chat out. getAuthState and loadSsoUser read the current state
 * and the stored user back.
 */
package app.billing

import app.auth.AuthModule
import app.remote.SsoServicesModule
import app.remote.toSaldoApiException
import io.intercom.android.sdk.Intercom
import retrofit2.Response as ApiResponse
import io.reactivex.rxjava3.core.Single
import saldo.auth.entities.AuthSession
import saldo.auth.entities.AuthState
import saldo.auth.sso.ApiSsoService
import saldo.auth.sso.entities.SSOUser
import saldo.auth.sso.entities.auth.AuthResponse
import saldo.auth.sso.entities.auth.AuthResult
import app.auth.AuthModule as StateUpdater
import storage.StorageHolder

object SsoAuthManager {

    private val apiService: ApiSsoService by lazy { SsoServicesModule.apiSsoService }
    val storage by lazy { StorageHolder.localStorage }

    /**
     * Null when nothing is stored under that key; a stored value of another type throws
     * ClassCastException.
     */
    fun getAuthState(): AuthState? = AuthModule.stateValues.get("auth_state_value") as AuthState?

    fun loadSsoUser() = Single.fromCallable<SSOUser> {
        // The !! runs inside fromCallable, so a missing user becomes an onError with
        // NullPointerException rather than a throw when loadSsoUser is called.
        storage.getObject<SSOUser>("sso_user")!!
    }

    fun Single<ApiResponse<AuthResponse>>.signIn(
        authSession: AuthSession
    ): Single<AuthResult> {
        // Only a Success goes through the ViewState chain. Every result then passes through
        // ViewState2 and comes out unchanged.
        return this
            .map {
                // Uses the raw HTTP code. A 2xx with a body succeeds, a 2xx without one is an
                // Error, a 4xx is Unauthorized, and anything else, for example 500, is logged as
                // an Error.
                val code = it.raw().code
                if (code in 200..299) {
                    val data = it.body()
                    if (data != null) {
                        storage.putString("sso_access_token", data.jwt.accessToken)
                        storage.putString("sso_refresh_token", data.jwt.refreshToken)
                        storage.putString("sso_auth_session", authSession.name)
                        storage.putObject("sso_user", data.user)
                        storage.putLong("sso_user_id", data.user.id)
                        // The pending e-mail code keys written by EmailCodeResponseMapper are
                        // cleared once the user is signed in.
                        storage.remove("sso_auth_email")
                        storage.remove("sso_confirm_code_request_time")

                        // The user listener hears of the new user before the result is emitted.
                        AuthModule.userListener?.invoke(data.user)

                        return@map AuthResult.Success
                    } else {
                        val error = it.toSaldoApiException()
                        AuthModule.logError("Error: ${error.localizedMessage}", error)
                        return@map AuthResult.Error(error.localizedMessage ?: "Unknown error")
                    }
                } else {
                    if (code in 400..499) {
                        val error = it.toSaldoApiException()
                        return@map AuthResult.Unauthorized(error.localizedMessage ?: "Unknown error")
                    } else {
                        val error = it.toSaldoApiException()
                        AuthModule.logError("Error: ${error.localizedMessage}", error)
                        return@map AuthResult.Error(error.localizedMessage ?: "Unknown error")
                    }
                }
            }
            .flatMap(ViewState)
            .map(ViewState2)
    }

    /**
     * Removes every key signIn writes plus the e-mail code keys before updating auth and common
     * state, so those updates see signed-out storage.
     */
    fun logout2() {
        storage.remove("sso_confirm_code_request_time")
        storage.remove("sso_access_token")
        storage.remove("sso_refresh_token")
        storage.remove("sso_auth_email")
        storage.remove("sso_user")
        storage.remove("sso_user_id")
        storage.remove("sso_auth_session")
        StateUpdater.updateAuthState()
        StateUpdater.updateCommonState()
        AuthModule.logDebug("Support module: logout success")
        // The support chat is signed out: the client is logged out, its unread listener is
        // removed, the unread count is reset to 0, and login is called with null.
        Intercom.client().logout()
        AuthModule.logDebug("Support module: logoutPostAction")
        Intercom.client().removeUnreadConversationCountListener(SupportChatManager.unreadListener)
        SupportChatManager.mutableUnread.postValue(0)
        SupportChatManager.login(null)
    }
}
