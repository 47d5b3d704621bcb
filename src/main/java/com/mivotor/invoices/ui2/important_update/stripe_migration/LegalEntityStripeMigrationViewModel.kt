/*
 * Loads reconnect suggestions for the current accounting entity during construction and exposes
 * the outcome as LiveData. loadingState is shown before the request and hidden by publishState
 * after it. A response is stored in reconnectResponse and posted to contentState, and an error is
 * sent to events as a Failure.
 */
package com.mivotor.invoices.ui2.important_update.stripe_migration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.billing.SsoAuthManager
import app.legalentity.stripe.LegalEntityStripeApiCarrier
import app.stripe.migration.MigrateStripeToLegalEntityAction
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import com.mivotor.invoices.data.entities.stripe_migration.SuggestionsForReconnectResponse
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationViewState.ContentState
import com.mivotor.invoices.ui2.important_update.stripe_migration.MigrationViewState.LoadingState
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LegalEntityStripeMigrationViewModel(
        savedStateHandle: SavedStateHandle,
        val migrateStripeToLegalEntityApi: MigrateStripeToLegalEntityAction,
        val linkStripeFromSSOUserToLegalEntity: LegalEntityStripeApiCarrier,
        val authModule: SsoAuthManager
) : SyncController2() {
    val loadingState by lazy { MutableLiveData<MigrationViewState>() }
    val contentState by lazy { MutableLiveData<MigrationViewState>() }
    val actionState by lazy { MutableLiveData<MigrationViewState>() }
    val states = listOf(loadingState, contentState, actionState)
    val events by lazy { SingleLiveEvent<MigrationEvent>() }

    /**
     * Stored in savedStateHandle under the key "selectedLegalEntityId", so renaming this property
     * changes the key.
     */
    var selectedLegalEntityId: String? by SavedStateProperty(savedStateHandle)
    /**
     * Kept only in memory, so it is null after process recreation until loadSuggestions succeeds
     * again.
     */
    var reconnectResponse: SuggestionsForReconnectResponse? = null

    /**
     * Must stay below the property declarations, because loadSuggestions relies on the
     * initializers above having already run.
     */
    init {
        loadSuggestions()
    }

    fun loadSuggestions() {
        // Primary is enabled only once an entity is selected, and secondary only once a response
        // exists. For example, a first load with nothing selected gives LoadingState(true, false,
        // false).
        loadingState.value = LoadingState(true, selectedLegalEntityId != null, reconnectResponse != null)
        subscribeObservable(this, migrateStripeToLegalEntityApi(migrateStripeToLegalEntityApi.controller.get().getSuggestionsForReconnect(migrateStripeToLegalEntityApi.getSelectedAccountingEntityId.getCurrentEntityId()))) { response, error ->
            error?.let { events.value = MigrationEvent.Failure(it) }
            response?.let {
                reconnectResponse = it
                contentState.value = ContentState(it.stripe, it.suggestedLegalEntities, it.otherLegalEntities, selectedLegalEntityId)
            }
            // Runs for both outcomes, so the loading view is hidden after a failure too.
            publishState()
        }
    }

    fun publishState() {
        loadingState.value = LoadingState(false, selectedLegalEntityId != null, reconnectResponse != null)
    }

    // Keeps the value in the saved state under the property's name
    class SavedStateProperty(private val savedStateHandle: SavedStateHandle) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }

    }
}
