package app.auth

import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import org.json.JSONObject
import saldo.auth.sso.entities.SSOUser

/**
 * What the app gives the auth module about itself at start (filled by SystemConfigurer).
 */
class SystemConfig {
    var mainActivityClass: Class<*>? = null
    var errorHandler: (Throwable) -> Unit = {}
    var environment: Environment = Environment.Production
    var onUserLogin: (SSOUser) -> Unit = {}

    /**
     * The analytics systems' identities (instance id and system), as JSON.
     */
    var analyticsConfigs: Single<List<JSONObject>> = Single.just(emptyList())
    var okHttpConfig: (OkHttpClient.Builder) -> Unit = {}
}
