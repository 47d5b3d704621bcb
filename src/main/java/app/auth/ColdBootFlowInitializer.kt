package app.auth

import android.app.Activity
import android.os.Bundle
import app.brisanex.AuthFlowUpdateCommonStateAlt
import app.brisanex.ColdBootAuthorizeSupport
import app.brisanex.ColdBootConnectToBilling
import app.brisanex.ColdBootFetchSsoUser
import app.brisanex.ColdBootSendAnalyticsConfig
import app.brisanex.ColdBootSendPurchasesToSso
import app.brisanex.ColdBootUpdateAuthLiveData
import app.brisanex.ColdBootUpdateGooglePurchases
import app.brisanex.ColdBootUpdatePurchasesState
import app.brisanex.PurchaseUpdates
import app.brisanex.ResultMapperN
import app.brisanex.ResultMapperO
import app.brisanex.SingleChainMapper
import app.brisanex.SingleFlatMapper
import app.brisanex.SingleTransformMapper
import app.brisanex.SwitchingSingleMapper
import app.brisanex.TaskContinuationMapper
import app.startup.ChainedMapper
import app.startup.MappingFunction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Runs the cold boot flow in the background; the activity and bundle are not used.
 */
object ColdBootFlowInitializer : (Activity, Bundle?) -> Unit {
    /**
     * Referencing billingLazy first starts its lazy initialization before the chain runs.
     */
    override fun invoke(activity: Activity, bundle: Bundle?) {
        PurchaseUpdates.billingLazy
        // The subscription is added to actionSubject, so ActivityDisposer can cancel it.
        AuthModule.actionSubject
            .add(
                Single.just(true)
                    .flatMap(ResultMapperN(ColdBootUpdateAuthLiveData.getInstance()))
                    .flatMap(ResultMapperO(ColdBootConnectToBilling.getInstance()))
                    .flatMap(SingleChainMapper(ColdBootUpdateGooglePurchases.getInstance()))
                    .flatMap(SingleFlatMapper(ColdBootSendPurchasesToSso.getInstance()))
                    .flatMap(MappingFunction(ColdBootFetchSsoUser.getInstance(), 1))
                    .flatMap(ChainedMapper(ColdBootAuthorizeSupport.getInstance(), 1))
                    .flatMap(SwitchingSingleMapper(ColdBootUpdatePurchasesState.getInstance(), 0))
                    .flatMap(TaskContinuationMapper(ColdBootSendAnalyticsConfig.getInstance(), 0))
                    .flatMap(SingleTransformMapper(AuthFlowUpdateCommonStateAlt.getInstance()))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        Function1ConsumerWrapper { AuthModule.logInfo("coldBootFlow finished") },
                        Function1ConsumerWrapperAlt {
                            AuthModule.logError("coldBootFlow failed", it as Throwable?)
                        }
                    )
            )
    }
}
