/*
 * Mutable holder for an SSO flow's state, pending JSON results, callbacks and target activity
 * class.
 */
package app.auth

import androidx.core.app.NotificationCompat
import app.sso.SsoState
import io.reactivex.Single as p_2
import org.json.JSONObject
import saldo.auth.sso.entities.SSOUser

class SsoAuthState {

    var state: SsoState = SsoState.Idle
    var jsonResults: p_2<List<JSONObject>> = p_2.just(listOf())

    var onResult: NotificationCompat.Builder.() -> Unit = {}
    /**
     * onSuccess and onError must be assigned before any read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSuccess: (SSOUser) -> Unit
    lateinit var onError: (Throwable) -> Unit

    var targetActivityClass: Class<*>? = null
}
