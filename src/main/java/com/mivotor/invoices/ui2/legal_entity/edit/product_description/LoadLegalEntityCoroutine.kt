/*
 * Builds the legal entity with the form's description, passes it to the saver's timestamp update,
 * and only then sends a dismiss action.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.product_description

class LoadLegalEntityCoroutine(
    private val viewModel: EditLegalEntityProductDescriptionViewModel,
) {
    suspend fun load() {
        val legalEntity = EditLegalEntityProductDescriptionViewModel.fetchEntityWithDescription(viewModel)
        viewModel.saveLegalEntity.updateLegalEntityTimestamp(legalEntity)
        viewModel.actionChannelLazy.value.send(ProductDescriptionAction.DismissAction())
    }
}
