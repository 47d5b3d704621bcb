/*
 * Validates the legal entity built from the view model and reports the outcome on stateEvents: a
 * valid entity is handed to saveLegalEntity and followed by Empty, an invalid one by
 * ValidationErrors.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.business_details

class ValidateLegalEntityCoroutine(private val viewModel: EditLegalEntityBusinessDetailsViewModel) {
    suspend fun validate() {
        val entity = EditLegalEntityBusinessDetailsViewModel.loadLegalEntity(viewModel)
        val result = viewModel.legalEntityValidator.validate(entity)
        val valid = result.isValid
        if (valid) {
            viewModel.saveLegalEntity.updateLegalEntityTimestamp(entity)
            viewModel.stateEvents.send(com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditBusinessDetailsState.Empty())
        } else {
            if (!valid) {
                // Validity flags are inverted into error flags, so emailValid false becomes
                // emailError true.
                viewModel.stateEvents.send(com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditBusinessDetailsState.ValidationErrors(!result.emailValid, !result.phoneValid, !result.websiteValid))
            }
        }
    }
}
