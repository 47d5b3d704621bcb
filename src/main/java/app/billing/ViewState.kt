/*
 * A lambda used as signIn's flatMap step. A Success runs the listed auth-flow steps one after
 * another, each started with the previous step's value, and then emits the original Success.
 * Unauthorized and Error results are emitted at once.
 */
package app.billing

import app.brisanex.AuthFlowAuthorizeAuthLiveData
import app.brisanex.AuthFlowAuthorizeSupport
import app.brisanex.AuthFlowFetchSsoUser
import app.brisanex.AuthFlowSendAnalyticsConfig
import app.brisanex.AuthFlowSendPurchasesToSso
import app.brisanex.AuthFlowUpdateCommonState
import app.brisanex.AuthFlowUpdatePurchases
import app.brisanex.AuthFlowUpdatePurchasesState
import app.brisanex.ResultMapperC
import app.brisanex.ResultMapperD
import app.brisanex.ResultMapperG
import app.brisanex.ResultMapperI
import app.brisanex.ResultMapperK
import app.brisanex.ResultMapperL
import app.brisanex.ResultMapperM
import app.brisanex.ResultMapperN
import io.reactivex.rxjava3.core.Single
import saldo.auth.sso.entities.auth.AuthResult

// After a successful sign-in, runs the module synchronization chain and then passes the result on.
internal val ViewState = { authResult: AuthResult ->
    if (authResult is AuthResult.Success) {
        // Each step is a flatMap, so an error in any step skips the remaining ones and fails the
        // sign-in Single instead of producing an AuthResult.
        Single.just(true)
            .flatMap(ResultMapperN(AuthFlowAuthorizeAuthLiveData))
            .flatMap(ResultMapperC(AuthFlowUpdatePurchases))
            .flatMap(ResultMapperD(AuthFlowSendPurchasesToSso))
            .flatMap(ResultMapperG(AuthFlowFetchSsoUser))
            .flatMap(ResultMapperI(AuthFlowAuthorizeSupport))
            .flatMap(ResultMapperK(AuthFlowUpdatePurchasesState))
            .flatMap(ResultMapperL(AuthFlowSendAnalyticsConfig))
            .flatMap(ResultMapperM(AuthFlowUpdateCommonState))
            .map<AuthResult> { authResult }
    } else {
        // Non-success results skip every step.
        Single.just(authResult)
    }
}
