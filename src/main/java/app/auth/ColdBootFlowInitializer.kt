/*
 * Starts the cold-boot sequence: nine steps, each wrapped in a ResultMapper class, run one after
 * another on an RxJava Single that starts from true. The subscription is kept in
 * AuthModule.actionSubject so ActivityDisposer can cancel it together with other work. The outcome
 * is only logged and nothing is returned to the caller.
 */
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
import app.brisanex.ResultMapperB
import app.brisanex.ResultMapperC
import app.brisanex.ResultMapperD
import app.brisanex.ResultMapperG
import app.brisanex.ResultMapperI
import app.brisanex.ResultMapperK
import app.brisanex.ResultMapperL
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Runs the cold boot flow in the background; the activity and bundle are not used.
 */
object ColdBootFlowInitializer : (Activity, Bundle?) -> Unit {
    override fun invoke(activity: Activity, bundle: Bundle?) {
        // Reads PurchaseUpdates.billingLazy before the chain starts. The value is discarded, so
        // only the read's side effects matter here.
        PurchaseUpdates.billingLazy
        // Each flatMap starts only after the previous step emits. An error in any step skips the
        // remaining steps and goes straight to the error consumer. subscribeOn moves the
        // subscription, and with it the first step, onto the IO scheduler.
        AuthModule.actionSubject
            .add(
                Single.just(true)
                    .flatMap(ResultMapperN(ColdBootUpdateAuthLiveData))
                    .flatMap(ResultMapperO(ColdBootConnectToBilling))
                    .flatMap(ResultMapperB(ColdBootUpdateGooglePurchases))
                    .flatMap(ResultMapperC(ColdBootSendPurchasesToSso))
                    .flatMap(ResultMapperD(ColdBootFetchSsoUser))
                    .flatMap(ResultMapperG(ColdBootAuthorizeSupport))
                    .flatMap(ResultMapperI(ColdBootUpdatePurchasesState))
                    .flatMap(ResultMapperK(ColdBootSendAnalyticsConfig))
                    .flatMap(ResultMapperL(AuthFlowUpdateCommonStateAlt))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        Function1ConsumerWrapper { AuthModule.logInfo("coldBootFlow finished") },
                        Function1ConsumerWrapperAlt {
                            // The wrapper delivers the error typed as Any, hence the cast before
                            // logging.
                            AuthModule.logError("coldBootFlow failed", it as Throwable?)
                        }
                    )
            )
    }
}
