/*
 * Loads the entity with the form's note, passes it to updateLegalEntityTimestamp, then sends
 * NoteSaved; if an earlier step throws, no event is sent.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients

class SaveNoteForClientsAction(
    private val viewModel: EditLegalEntityNoteForClientsViewModel
) {

    suspend fun run() {

        val legalEntity = viewModel.loadLegalEntity()

        viewModel.saveLegalEntity.updateLegalEntityTimestamp(legalEntity)

        viewModel.events.send(NoteForClientsEvent.NoteSaved())
    }
}
