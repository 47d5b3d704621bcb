/*
 * Fills the note form from the stored legal entity: it copies the entity's note into
 * formNoteForClients, then sends a NoteTextChanged event with that text.
 */
package callbacks

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.NoteForClientsEvent

suspend fun loadNoteForClients(viewModel: EditLegalEntityNoteForClientsViewModel) {
    // Throws IllegalArgumentException if the LEGAL_ENTITY_ID argument is missing or getLegalEntity
    // returns null.
    val legalEntity: LegalEntity = requireNotNull(
        viewModel
            .getLegalEntity(requireNotNull(viewModel.savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID")))
    )
    viewModel.formNoteForClients = legalEntity.noteForClients
    viewModel.events.send(NoteForClientsEvent.NoteTextChanged(viewModel.formNoteForClients))
}
