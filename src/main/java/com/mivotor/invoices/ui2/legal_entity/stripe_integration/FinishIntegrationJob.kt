/*
 * Awaits the finishIntegration call for the current legal entity, then rechecks onboarding and
 * posts either a completion event or Idle to the model's events.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration

import kotlinx.coroutines.rx2.await

class FinishIntegrationJob(
    private val model: StripeIntegrationViewModel
) {
    suspend fun execute() {
        // await throws if the call fails, so neither event below is posted and the error reaches
        // the caller.
        model.finishIntegration(model.getLegalEntityId()).await()
        if (StripeIntegrationViewModel.checkOnboardingCompleted(model)) {
            model.events.postValue(UiEvent.OnboardingCompletedEvent(model.getLegalEntityId()))
        } else {
            model.events.postValue(UiEvent.Idle)
        }
    }
}
