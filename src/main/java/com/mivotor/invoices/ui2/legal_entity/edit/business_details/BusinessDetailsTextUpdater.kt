package com.mivotor.invoices.ui2.legal_entity.edit.business_details

import app.databinding.EditBusinessDetailsBinding
import app.ext.focusAndShowKeyboard

/**
 * Fills every field from a Loaded state; any other state fails the cast.
 */
class BusinessDetailsTextUpdater(val state: EditBusinessDetailsState) :
    Function1<EditBusinessDetailsBinding, Unit> {
    override fun invoke(binding: EditBusinessDetailsBinding) {
        val loaded = state as EditBusinessDetailsState.Loaded
        // A null field leaves that view empty.
        binding.etCompanyName.setText(loaded.companyName)
        binding.etRegistrationNumber.setText(loaded.registrationNumber)
        binding.etVatNumber.setText(loaded.vatNumber)
        binding.etStreet.setText(loaded.street)
        binding.etCity.setText(loaded.city)
        binding.etPostalCode.setText(loaded.postalCode)
        binding.etCountry.setText(loaded.country)
        binding.etRegion.setText(loaded.region)
        binding.emailRow.setText(loaded.email)
        binding.phoneRow.setText(loaded.phone)
        binding.websiteRow.setText(loaded.website)
        // Focus goes to the company name last, after all text is set.
        focusAndShowKeyboard(binding.etCompanyName)
    }

}
