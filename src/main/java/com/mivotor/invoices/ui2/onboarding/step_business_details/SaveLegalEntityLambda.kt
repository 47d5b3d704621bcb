/*
 * Runs the success path of a legal-entity save as a suspend function: it updates the entity's
 * timestamp, sets the onboarding step to 2, posts a NavigateUp event and posts
 * BusinessDetailsSkipped(false) to the loading state.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_details

import com.mivotor.invoices.data.entities.LegalEntity
import kotlinx.coroutines.CoroutineScope

class SaveLegalEntityLambda(
    private val viewModel: OnboardingStepBusinessDetailsViewModel,
    private val entity: LegalEntity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The timestamp update is awaited first, so the step change, navigation and state are
        // posted only if it returns without throwing.
        viewModel.saveLegalEntity.updateLegalEntityTimestamp(entity)
        viewModel.setOnboardingStep(2)
        viewModel.getEvents().postValue(OnboardingEvent.NavigateUp)
        viewModel.getLoadingState().postValue(BusinessDetailsState.BusinessDetailsSkipped(false))
    }
}
