/*
 * Drives the PayPal connection screen for one legal entity whose id comes from saved state.
 * checkPayPalAccount shows a checking message and takes the account from the arguments or the
 * loader. It then either posts AccountLoadedEvent for a completed onboarding or hands over to
 * startOnboarding. startOnboarding requests a branded onboarding link from PayPalApi and passes
 * the result to OnboardResultHandler, which saves the URL and posts OpenUrlEvent. uiState carries
 * the loading flag and progress text, and events carries one-shot navigation and error events.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration

import android.content.Context
import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle as Z_2
import app.paypal.PayPalApi
import kotlinx.coroutines.rx2.await
import app.onboarding2.PayPalAccountLoader
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable as subscribe2
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.PayPalAccount
import com.mivotor.invoices.data.network.entities.paypal.PayPalOnboardRequest
import com.mivotor.invoices.data.network.entities.paypal.PayPalOnboardType
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationEvent.AccountLoadedEvent
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationEvent.ErrorEvent
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationState.PayPalIntegrationResult
import saldo.auth.sso.entities.error.SaldoApiNotFoundException

class PayPalIntegrationViewModel(
    ctx: Context,
    private val savedStateHandle: Z_2,
    private val getPayPalOnboardingUrl: PayPalApi,
    private val getPayPalAccount: PayPalAccountLoader,
) : SyncController2() {
    var paypalOnboardingUrl: String? by SavedStateProperty(savedStateHandle)
    /**
     * The id is read from saved state on every access, and a missing argument makes requireNotNull
     * throw IllegalArgumentException.
     */
    val legalEntityId: String
        get() = requireNotNull(savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))
    val uiState by lazy { O_2<PayPalIntegrationState>() }

    /**
     * Building this list reads uiState, so the lazy LiveData is created as soon as the view model
     * is constructed.
     */
    val stateLiveDataList: List<O_2<PayPalIntegrationState>> = listOf(uiState)

    val events by lazy { SingleLiveEvent<PayPalIntegrationEvent>() }

    fun checkPayPalAccount() {
        uiState.setValue(
            PayPalIntegrationResult(
                true,
                R.string.message_checking_account_credentials
            )
        )

        launchWithErrorHandler({
            // An account passed in the arguments is used before loading one
            val paypalAccountResult = savedStateHandle.get<PayPalAccount>("Arguments.PAYPAL_ACCOUNT_OBJECT")?.let {
                Result.success(it)
            } ?: getPayPalAccount.loadPayPalAccount(legalEntityId).await()

            // Only a completed onboarding counts as a connected account; an incomplete or missing
            // one starts the onboarding (a new link opens in the browser).
            if (paypalAccountResult.isSuccess) {
                val paypal = paypalAccountResult.getOrThrow()
                if (paypal.onboardingCompleted) {
                    events.postValue(AccountLoadedEvent(legalEntityId, paypal))
                } else {
                    uiState.postValue(
                        PayPalIntegrationResult(
                            false,
                            R.string.message_checking_account_credentials
                        )
                    )
                    // startOnboarding calls setValue, which LiveData allows only on the main
                    // thread, so it is started through launchOnMain instead of being called
                    // directly here.
                    launchOnMain { startOnboarding() }
                }
            } else {
                val exception = paypalAccountResult.exceptionOrNull()
                // A not-found error from the API is treated like having no account and leads to
                // onboarding. Any other failure is rethrown, so the error handler posts
                // ErrorEvent.
                if (exception != null && exception !is SaldoApiNotFoundException) {
                    throw exception
                }
                uiState.postValue(PayPalIntegrationResult(false, R.string.message_checking_account_credentials))
                launchOnMain { startOnboarding() }
            }
        }, { events.postValue(ErrorEvent(it)) })
    }

    /** "Learn more": the PayPal feature page opens (the fragment's ClearEvent). */
    fun onLearnMoreClicked() {
        events.value = PayPalIntegrationEvent.ClearEvent
    }

    fun startOnboarding() {
        uiState.setValue(
            PayPalIntegrationResult(
                true,
                R.string.message_connecting_your_paypa_account
            )
        )
        // The connecting message is replaced at once by the fetching-link message; because both
        // use setValue, active observers receive them in that order.
        uiState.setValue(
            PayPalIntegrationResult(
                true,
                R.string.message_fetching_secure_paypal_link
            )
        )
        val entityId = legalEntityId
        // Asks for a branded-only onboarding with a fixed return URL.
        val request = PayPalOnboardRequest(
            PayPalOnboardType.BRANDED_ONLY,
            "https://pay.company.example/paypal_success"
        )
        val onboardingUrl = getPayPalOnboardingUrl
                .onboard(
                    entityId,
                    request
                )
            .map { it.link }
        // The stream of links is passed to subscribe2 with OnboardResultHandler as its action,
        // bound to this view model for its state and event updates.
        subscribe2(
            this,
            onboardingUrl,
            action = OnboardResultHandler(this)
        )
    }
}
