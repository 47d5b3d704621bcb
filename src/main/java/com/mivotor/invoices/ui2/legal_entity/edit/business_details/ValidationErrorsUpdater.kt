/*
 * Marks the email, phone and website rows with a ValidationErrors state's flags and opens an error
 * dialog whose message lists the failing fields' labels.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.business_details

import app.databinding.EditBusinessDetailsBinding
import java.util.Locale

class ValidationErrorsUpdater(
    val state: EditBusinessDetailsState,
    val fragment: EditLegalEntityBusinessDetailsFragment
) : Function1<EditBusinessDetailsBinding, Unit> {
    override fun invoke(binding: EditBusinessDetailsBinding) {
        val vals = state as EditBusinessDetailsState.ValidationErrors
        binding.emailRow.setError(vals.emailError)
        binding.phoneRow.setError(vals.phoneError)
        binding.websiteRow.setError(vals.websiteError)
        // Labels join in email, phone, website order with the default comma separator, so email
        // and website flags give two labels and one comma; no flags gives an empty message.
        val argList: MutableList<String> = ArrayList<String>()
        if (vals.emailError) {
            val emailLabel = fragment.getString(2132018069)
            argList.add(
                emailLabel.lowercase(Locale.ROOT)
            )
        }
        if (vals.phoneError) {
            val phoneLabel = fragment.getString(2132018427)
            argList.add(
                phoneLabel.lowercase(Locale.ROOT)
            )
        }
        if (vals.websiteError) {
            val websiteLabel = fragment.getString(2132018648)
            argList.add(
                websiteLabel.lowercase(Locale.ROOT)
            )
        }
        fragment.showErrorDialog(
            fragment.getString(
                2132018093
            ), argList.joinToString()
        )
    }

}
