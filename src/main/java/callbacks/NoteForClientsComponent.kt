package callbacks

import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsFragment


/**
 * Entry point of the fragment component that injects EditLegalEntityNoteForClientsFragment.
 */
interface NoteForClientsComponent {
    fun injectEditLegalEntityNoteForClientsFragment(editLegalEntityNoteForClientsFragment: EditLegalEntityNoteForClientsFragment)
}
