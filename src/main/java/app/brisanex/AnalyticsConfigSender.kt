/*
 * Starts the analytics-config upload only for a non-local auth session, flat-mapping the stored
 * configs into AnalyticsConfigUploader; otherwise it skips with true.
 */
package app.brisanex

import app.auth.AuthModule
import app.billing.SsoAuthManager
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap as FlatMappedValue
import io.reactivex.rxjava3.core.Single as SingleValue
import saldo.auth.entities.AuthSession

internal object AnalyticsConfigSender {

    /**
     * Filled on first read through ApiSsoServiceLookup; the uploader takes its service from here.
     */
    val ssoServiceLazy = lazy(ApiSsoServiceLookup)

    fun sendAnalyticsConfig(): SingleValue<Boolean> {
        // A missing auth state counts as LOCAL, so it is skipped.
        val currentSession = SsoAuthManager.getAuthState()?.authSession ?: AuthSession.LOCAL
        if (currentSession != AuthSession.LOCAL) {
            // FunctionMapper calls the uploader the same way whatever its switchId, so 1 here acts
            // like 0.
            return FlatMappedValue(AuthModule.analyticsConfigs, FunctionMapper(AnalyticsConfigUploader, 1))
        } else {
            AuthModule.logInfo("SendAnalyticsConfig. User not authorized. Skip")
            return SingleValue.just(true)
        }
    }
}
