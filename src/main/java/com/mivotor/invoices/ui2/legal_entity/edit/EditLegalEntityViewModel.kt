/*
 * Drives the legal-entity edit screen from one LiveData of the entity, looked up by the id held in
 * the saved state. Name and logo states are mapped from that shared source, and stateSources
 * gathers them with statusLiveData for the screen to observe. Building stateSources at
 * construction forces the lazy chain down to legalEntityId, so the id argument must already be
 * present or construction throws.
 */
package com.mivotor.invoices.ui2.legal_entity.edit

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.mivotor.invoices.data.entities.LegalEntity
import app.images.LogoUriProvider
import app.ui.support.SyncController2
import app.onboarding2.LegalEntitiesHolder
import app.onboarding2.LegalEntitySaver
import app.viewmodel.EventFlow

class EditLegalEntityViewModel(val ctx: Context,
                               val savedStateHandle: SavedStateHandle,
                               val getLogoUri: LogoUriProvider,
                               val getLegalEntityUpdates: LegalEntitiesHolder,
                               val saveLegalEntity: LegalEntitySaver) : SyncController2() {

    val legalEntityLiveData: LiveData<LegalEntity> by lazy {
        getLegalEntityUpdates(legalEntityId)
    }

    val statusLiveData by lazy { MutableLiveData<EditLegalEntityState>() }

    val nameLiveData: LiveData<EditLegalEntityState>
            by lazy { legalEntityLiveData.map(NameStateMapper) }

    val logoLiveData: LiveData<EditLegalEntityState>
            by lazy { legalEntityLiveData.map(LogoStateMapper(this)) }

    val stateSources: List<LiveData<out EditLegalEntityState>> = listOf(
            statusLiveData,
            nameLiveData,
            logoLiveData
    )

    val events by lazy { EventFlow<EditLegalEntityEvent>() }

    fun navigateUp() {
        // enqueueSync runs before the event is sent, so it is started ahead of the screen leaving.
        enqueueSync(ctx)
        events.send(EditLegalEntityEvent.NavigateUp)
    }

    // Id of the edited legal entity, taken from the screen arguments
    val legalEntityId: String
        get() = requireNotNull(savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))
}
