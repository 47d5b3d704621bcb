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
        // Loaded's slots hold the loader's order (name, tax number, country, address lines 1-2, city,
        // state, postal code), each into its row.
        binding.etCompanyName.setText(loaded.companyName)
        binding.etTaxId.setText(loaded.registrationNumber)
        binding.etCountry.setText(loaded.vatNumber)
        binding.etAddressLine1.setText(loaded.street)
        binding.etAddressLine2.setText(loaded.city)
        binding.etCity.setText(loaded.postalCode)
        binding.etState.setText(loaded.country)
        binding.etPostalCode.setText(loaded.region)
        binding.emailRow.setText(loaded.email)
        binding.phoneRow.setText(loaded.phone)
        binding.websiteRow.setText(loaded.website)
        // Focus goes to the company name last, after all text is set.
        binding.etCompanyName.focusAndShowKeyboard()
    }

}
