package callbacks

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.NoteForClientsEvent

suspend fun loadNoteForClients(viewModel: EditLegalEntityNoteForClientsViewModel) {
    // Fails fast if the saved argument or the stored entity is missing, so the note is never left
    // half-loaded.
    val legalEntity: LegalEntity = requireNotNull(
        viewModel.legalEntityRepository
            .getLegalEntity(requireNotNull(viewModel.savedStateData["Arguments.LEGAL_ENTITY_ID"]) as String)
    )
    viewModel.myNote = legalEntity.noteForClients
    // Emits the loaded text so the view shows it.
    viewModel.events.value.listenToEvent(NoteForClientsEvent.NoteTextChanged(viewModel.myNote))
}
