/*
 * Handles the outcome of the onboarding-link request. A null link posts ErrorDialogEvent with the
 * throwable. A link hides loading, keeps the fetching-link message, saves the URL and posts
 * OpenUrlEvent.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration

import app.di.AppUtils
import com.mivotor.invoices.R
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationEvent.ErrorDialogEvent
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationEvent.OpenUrlEvent
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationState.PayPalIntegrationResult

class OnboardResultHandler(private val model: PayPalIntegrationViewModel) : (String?, Throwable?) -> Unit {
    override fun invoke(event: String?, throwable: Throwable?) {
        AppUtils.logError(throwable)
        if (event == null) {
            model.events.postValue(ErrorDialogEvent(throwable))
        } else {
            model.uiState.setValue(PayPalIntegrationResult(false, R.string.message_fetching_secure_paypal_link))
            // The URL is written through SavedStateProperty, so it is kept in SavedStateHandle
            // under the key paypalOnboardingUrl.
            model.paypalOnboardingUrl = event
            model.events.postValue(OpenUrlEvent(event))
        }
    }
}
