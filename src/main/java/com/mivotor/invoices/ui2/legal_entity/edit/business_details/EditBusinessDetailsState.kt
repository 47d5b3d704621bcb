/*
 * Models every outcome the business-details edit screen reacts to: load progress, loaded form
 * values, a chosen file, navigation, dismissal, save success and per-field validation flags. Each
 * Loaded field is nullable, so any value may be absent.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.business_details

sealed class EditBusinessDetailsState {
    class FileSelected(val fileId: String) : EditBusinessDetailsState()

    object Loading : EditBusinessDetailsState()

    object NavigateBack : EditBusinessDetailsState()

    object Failure : EditBusinessDetailsState()

    class Loaded(
        val companyName: String?,
        val registrationNumber: String?,
        val vatNumber: String?,
        val street: String?,
        val city: String?,
        val postalCode: String?,
        val country: String?,
        val region: String?,
        val email: String?,
        val phone: String?,
        val website: String?
    ) : EditBusinessDetailsState()

    /**
     * A class, not an object, so each send creates a fresh instance.
     */
    class Empty : EditBusinessDetailsState()

    object Dismissed : EditBusinessDetailsState()

    class ValidationErrors(
        val emailError: Boolean,
        val phoneError: Boolean,
        val websiteError: Boolean
    ) :
        EditBusinessDetailsState()

    object SaveSuccess : EditBusinessDetailsState()
}
