package com.mivotor.invoices.ui2.legal_entity.edit.settings

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the business the settings screen edits (the id argument must be there and the business
 * must exist, or it throws) and then closes the screen, as the view model does when it starts.
 */
class LoadLegalEntityCoroutine(
    private val viewModel: EditLegalEntitySettingsViewModel,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val legalEntityId = requireNotNull(viewModel.savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))
        requireNotNull(viewModel.getLegalEntity(legalEntityId))
        viewModel.events.send(SettingsAction.DismissAction())
    }
}
