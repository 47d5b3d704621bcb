package app.legal.settings

import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.settings.SettingsViewItem

import concurrency.LaunchScope

class LoadLegalEntityLambda(val viewModel: EditLegalEntitySettingsViewModel) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        // Throws IllegalArgumentException if the id argument is absent, and again below if no
        // entity loads for it.
        val legalEntityId: String = requireNotNull(viewModel.savedStateHandle.b("Arguments.LEGAL_ENTITY_ID"))

        // Load the LegalEntity
        val legalEntity = requireNotNull(viewModel.getLegalEntity.loadLegalEntity(legalEntityId))
        viewModel.formCurrency = legalEntity.currency
        viewModel.formUiFormat = legalEntity.uiFormatter

        // Reads formCurrency just set above, so a null currency gives a null code.
        viewModel.itemsLiveData.i(SettingsViewItem.SecondaryTextItem(viewModel.formCurrency?.code))

        viewModel.refreshPreview()
    }
}
