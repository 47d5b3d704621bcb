/*
 * Wires a search-edit layout to the note-for-clients screen: typed text goes through
 * NoteActionLambda kind 0, the icon goes through ViewClickLambda kind 0, and the action button
 * calls onAddNoteClicked.
 */
package callbacks

import app.databinding.SearchEditBinding
import app.ext.setOnSafeClick
import app.di.AppUtils.bindTextWatcher
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsFragment

class BindNoteViewsLambda(
    val fragment: EditLegalEntityNoteForClientsFragment,
) : Function1<SearchEditBinding, Unit> {
    override fun invoke(binding: SearchEditBinding) {
        bindTextWatcher(binding.editText) { NoteActionLambda(fragment, 0)(it) }
        binding.iconView.setOnSafeClick { ViewClickLambda(fragment, 0)(it) }
        binding.actionButton.setOnSafeClick { fragment.viewModel.onAddNoteClicked() }
    }
}
