/*
 * Backs the product description edit screen for one legal entity and starts loading as soon as it
 * is built. The form's changed flag and description text are SavedStateHandle entries, so they
 * survive process recreation. Actions go out through a lazily created EventFlow, and the UI state
 * is exposed as a one-item list. The companion helper builds the entity to persist from the saved
 * id and the current form text.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.product_description

import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.entities.LegalEntity
import app.ui.productdescription.LoadDescriptionCoroutine
import app.ui.support.SyncController2
import app.onboarding2.LegalEntityRepository
import app.onboarding2.LegalEntitySaver
import app.viewmodel.EventFlow
import app.viewmodel.UiState
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class EditLegalEntityProductDescriptionViewModel(
    val savedStateHandle: SavedStateHandle,
    val getLegalEntity: LegalEntityRepository,
    internal val saveLegalEntity: LegalEntitySaver,
) : SyncController2() {

    /**
     * Stored under the key "formChanged", the property name, so renaming the property loses any
     * value already saved.
     */
    private val formChangedProperty = SavedStateBooleanProperty(savedStateHandle)
    var formChanged by formChangedProperty
    private val formProductDescriptionProperty = SavedStateStringProperty(savedStateHandle)
    var formProductDescription by formProductDescriptionProperty

    /**
     * Although lazy, stateSources reads its value during construction, so the LiveData exists as
     * soon as the view model does.
     */
    private val stateLazy = lazy { O_2<UiState>() }
    internal val actionChannelLazy = lazy { EventFlow<ProductDescriptionAction>() }

    val stateSources: List<O_2<UiState>> = listOf(stateLazy.value)

    init {
        // Loading starts as soon as the view model is built; failures go to the sync error
        // stream instead of the caller.
        launchWithErrorHandler({ LoadDescriptionCoroutine(this@EditLegalEntityProductDescriptionViewModel).invoke() }, ::onSyncError)
    }

    /**
     * Reads the flag from saved state, so the chosen action stays the same after the process is
     * recreated.
     */
    fun emitFormChangeAction() {
        val action = if (formChanged) {
            ProductDescriptionAction.CancelAction.INSTANCE
        } else {
            ProductDescriptionAction.SubmitAction.INSTANCE
        }
        actionChannelLazy.value.value = action
    }

    private class SavedStateBooleanProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, Boolean> {
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle[property.name] = value
        }

        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            // A missing key reads as false, so a fresh screen starts unchanged.
            return savedStateHandle[property.name] ?: false
        }
    }

    private class SavedStateStringProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            // Null until the description has been set once.
            return savedStateHandle[property.name]
        }
    }

    companion object {
        suspend fun fetchEntityWithDescription(
            viewModel: EditLegalEntityProductDescriptionViewModel,
        ): LegalEntity {
            // requireNotNull throws IllegalArgumentException if this key is absent or if the
            // repository finds no entity.
            val id = viewModel.savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID")
            val entity = viewModel.getLegalEntity(requireNotNull(id))
            // Only the product description changes, and it may become null.
            return requireNotNull(entity).copy(productDescription = viewModel.formProductDescription)
        }
    }
}
