/*
 * Builds the Single stages that the purchase-flow and restore-flow steps chain together. The three
 * update methods wrap callables, so their work runs only on subscription and not when the method
 * is called. fetchSsoAccount asks for the SSO account only for a non-local session and passes the
 * response through SsoUserFetchHandler. sendPurchasesToSso feeds a callable's result into
 * SsoPurchaseSendLambda.
 */
package app.brisanex

import app.auth.AuthModule
import app.billing.SsoAuthManager
import com.google.android.exoplayer2.source.chunk.ChunkExtractorFactory
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable as CallbackSingle
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap as FlatMappedValue
import io.reactivex.rxjava3.internal.operators.single.SingleMap as MappedSource
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn as OnErrorSingle
import io.reactivex.rxjava3.core.Single as SingleValue
import saldo.auth.entities.AuthSession

internal object PurchaseUpdates {

    /**
     * The lazy initializers put off looking up BillingManager and the purchases DAO until they are
     * first read.
     */
    val billingLazy = lazy(BillingClientLookup)

    val databaseLazy = lazy(DatabaseLookup)

    /**
     * Nothing runs here; each subscription calls the callable again.
     */
    fun commonStateUpdate(): CallbackSingle<Boolean> {
        return CallbackSingle(CommonStateUpdate())
    }

    fun restoreGooglePurchasesUpdate(): CallbackSingle<Boolean> {
        return CallbackSingle(RestoredPurchaseUpdate())
    }

    fun purchaseLiveDataUpdate(): CallbackSingle<Boolean> {
        return CallbackSingle(PurchaseLiveDataUpdate())
    }

    fun fetchSsoAccount(): SingleValue<Boolean> {
        // A null auth state counts as LOCAL, and the result is true with no request.
        val currentSession = SsoAuthManager.getAuthState()?.authSession ?: AuthSession.LOCAL
        return if (currentSession != AuthSession.LOCAL) {
            val ssoAccount = SingleValue.fromPublisher(AppServices.ssoService.getSSOAccount().toFlowable())
            val mappedAccount = MappedSource(ssoAccount, FunctionMapper(SsoUserFetchHandler, 0))
            // Errors from the request or the mapping are replaced by what the
            // ChunkExtractorFactory instance, passed as the error function, returns.
            OnErrorSingle(mappedAccount, ChunkExtractorFactory(), null)
        } else {
            AuthModule.logInfo("FetchSSOAccount. User not authorized. Skip")
            SingleValue.just(true)
        }
    }

    /**
     * Nothing is sent at call time. The callable's result is passed to SsoPurchaseSendLambda, and
     * the source it returns becomes the result.
     */
    fun sendPurchasesToSso() =
        FlatMappedValue(CallbackSingle(SendPurchasesToSSO()), FunctionMapper(SsoPurchaseSendLambda, 0))
}
