/*
 * Loads the legal entity named by the saved LEGAL_ENTITY_ID argument, copies its product
 * description into the view model, then sends that text as a TextChangedAction.
 */
package app.ui.productdescription

class LoadDescriptionCoroutine(
    val viewModel: com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionViewModel,
) {

    suspend fun invoke() {
        // A missing id throws IllegalArgumentException before any loading.
        val legalEntityId = (viewModel.savedStateHandle.get("Arguments.LEGAL_ENTITY_ID") as kotlin.String?) ?: throw kotlin.IllegalArgumentException("Required value was null.")
        // A null result also throws, leaving formProductDescription unchanged.
        val legalEntity = (viewModel.getLegalEntity.loadLegalEntity(legalEntityId)) ?: throw kotlin.IllegalArgumentException("Required value was null.")
        viewModel.formProductDescription = legalEntity.productDescription
        viewModel.actionChannelLazy.value.send(com.mivotor.invoices.ui2.legal_entity.edit.product_description.ProductDescriptionAction.TextChangedAction(viewModel.formProductDescription))
    }
}
