package com.mivotor.invoices.ui2.onboarding.step_business_details

sealed class Event {
    object NavigateBack : Event()
    class ErrorDialogEvent(val throwable: Throwable) : Event()
    object FieldRequired : Event()

    /**
     * Every text field may be null; switchOn sets the additional-info switch.
     */
    class FormFilled(
        val switchOn: Boolean,
        val companyName: String?,
        val email: String?,
        val phone: String?,
        val website: String?,
        val address: String?,
        val city: String?,
        val postalCode: String?,
        val country: String?,
        val taxId: String?,
        val registrationNumber: String?
    ): Event()

    /**
     * Each flag marks one field as failing; any combination of the three may be set.
     */
    class ValidationErrors(val emailInvalid: Boolean, val phoneInvalid: Boolean, val websiteInvalid: Boolean): Event()

    object UnknownError : Event()
    object NavigateUp : Event()
}
