/*
 * Dialog click listener that dismisses the dialog, then sends ClearNote to the note view model's
 * events, whichever button index was clicked.
 */
package callbacks

import android.content.DialogInterface
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.NoteForClientsEvent

class DiscardNoteDialogListener(
    val fragment: EditLegalEntityNoteForClientsFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        fragment.viewModel.events.send(NoteForClientsEvent.ClearNote.INSTANCE)
    }
}
