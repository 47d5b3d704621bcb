package app.billing

import app.brisanex.AnalyticsConfigResultMapper
import app.brisanex.AuthFlowAuthorizeAuthLiveData
import app.brisanex.AuthFlowAuthorizeSupport
import app.brisanex.AuthFlowFetchSsoUser
import app.brisanex.AuthFlowSendAnalyticsConfig
import app.brisanex.AuthFlowSendPurchasesToSso
import app.brisanex.AuthFlowUpdateCommonState
import app.brisanex.AuthFlowUpdatePurchases
import app.brisanex.AuthFlowUpdatePurchasesState
import app.brisanex.CommonStateResultMapper
import app.brisanex.FetchUserResultMapper
import app.brisanex.PurchasesStateResultMapper
import app.brisanex.SendPurchasesResultMapper
import app.brisanex.SheetResultHandler
import app.brisanex.SingleMapper
import app.brisanex.SingleMapperThree
import reactive.Single
import saldo.auth.sso.entities.auth.AuthResult

// After a successful sign-in, runs the module synchronization chain and then passes the result on.
internal val ViewState = { authResult: AuthResult ->
    if (authResult is AuthResult.Success) {
        // Each step runs only after the previous one emits; the original authResult is passed on
        // whatever these steps return.
        Single.just(true)
            .flatMap(SingleMapper(AuthFlowAuthorizeAuthLiveData))
            .flatMap(SingleMapperThree(AuthFlowUpdatePurchases))
            .flatMap(SendPurchasesResultMapper(AuthFlowSendPurchasesToSso))
            .flatMap(FetchUserResultMapper(AuthFlowFetchSsoUser))
            .flatMap(SheetResultHandler(AuthFlowAuthorizeSupport))
            .flatMap(PurchasesStateResultMapper(AuthFlowUpdatePurchasesState))
            .flatMap(AnalyticsConfigResultMapper(AuthFlowSendAnalyticsConfig))
            .flatMap(CommonStateResultMapper(AuthFlowUpdateCommonState))
            .map<AuthResult> { authResult }
    } else {
        // Non-success results skip the synchronization steps.
        Single.just(authResult)
    }
}
