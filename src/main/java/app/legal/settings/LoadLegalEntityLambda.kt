/*
 * Loads the legal entity whose id comes from the saved-state arguments, copies its currency and
 * formatter into the view model's form fields, publishes the currency code as a settings item,
 * then refreshes the preview.
 */
package app.legal.settings

import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.settings.SettingsViewItem

import kotlinx.coroutines.CoroutineScope as LaunchScope

class LoadLegalEntityLambda(val viewModel: EditLegalEntitySettingsViewModel) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        // A missing id, or a null result from loadLegalEntity, makes requireNotNull throw
        // IllegalArgumentException before any form field is touched.
        val legalEntityId: String = requireNotNull(viewModel.savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))

        // Load the LegalEntity
        val legalEntity = requireNotNull(viewModel.getLegalEntity.loadLegalEntity(legalEntityId))
        viewModel.formCurrency = legalEntity.currency
        viewModel.formUIFormat = legalEntity.uiFormatter

        viewModel.itemsLiveData.setValue(SettingsViewItem.SecondaryTextItem(viewModel.formCurrency?.code))

        viewModel.refreshPreview()
    }
}
