/*
 * One-time signals that the business-details onboarding step sends from its view model to the
 * screen. Each subclass stands for one reaction, and only ErrorDialogEvent, FormFilled and
 * ValidationErrors carry data.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_details

sealed class OnboardingEvent {
    object NavigateBack : OnboardingEvent()
    /**
     * The screen shows the throwable's message, which may be null, under its fixed warning.
     */
    class ErrorDialogEvent(val throwable: Throwable) : OnboardingEvent()
    object FieldRequired : OnboardingEvent()

    /**
     * Every text field may be null; isAdditionalInfoChecked sets the additional-info switch.
     */
    class FormFilled(
        val isAdditionalInfoChecked: Boolean,
        val businessName: String?,
        val country: String?,
        val addressLine1: String?,
        val addressLine2: String?,
        val city: String?,
        val state: String?,
        val postalCode: String?,
        val email: String?,
        val phone: String?,
        val website: String?
    ): OnboardingEvent()

    /**
     * Each flag marks one field that failed its check, and more than one may be true at once.
     */
    class ValidationErrors(val emailInvalid: Boolean, val phoneInvalid: Boolean, val websiteInvalid: Boolean): OnboardingEvent()

    object UnknownError : OnboardingEvent()
    object NavigateUp : OnboardingEvent()
}
