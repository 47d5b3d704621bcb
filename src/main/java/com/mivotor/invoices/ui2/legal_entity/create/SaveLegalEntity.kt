/*
 * Updates the entity's timestamp through saveLegalEntity, queues a sync, and only then posts
 * EntitySaved to the screen.
 */
package com.mivotor.invoices.ui2.legal_entity.create

import app.ui.support.SyncController2
import com.mivotor.invoices.data.entities.LegalEntity

suspend fun saveEntity(viewModel: CreateLegalEntityViewModel, entity: LegalEntity) = with(viewModel) {
    viewModel.saveLegalEntity.updateLegalEntityTimestamp(entity)
    SyncController2.enqueueSync(ctx)
    eventChannel.postValue(ScreenEffect.EntitySaved(entity))
}
