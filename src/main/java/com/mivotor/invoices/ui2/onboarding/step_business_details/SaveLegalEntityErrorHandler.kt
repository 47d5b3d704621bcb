/*
 * Handles a failed legal-entity save by posting an error dialog event that carries the throwable,
 * then posting BusinessDetailsSkipped(false) to the loading state.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_details

class SaveLegalEntityErrorHandler(
    private val viewModel: OnboardingStepBusinessDetailsViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.getEvents().postValue(OnboardingEvent.ErrorDialogEvent(error))
        viewModel.getLoadingState().postValue(BusinessDetailsState.BusinessDetailsSkipped(false))
    }
}
