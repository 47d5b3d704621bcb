package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as p_2

internal object AuthFlowFetchSsoUser : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        var result: p_2<*>
        AuthModule.logInfo("UpdateModulesState: authFlow: fetchSSOUser()? $it")
        // When true the account is fetched; when false the step yields p_2.just(true) without
        // fetching.
        if (it) {
            result = PurchaseUpdates.fetchSsoAccount()
        } else {
            result = p_2.just(true)
        }
        return result
    }
}
