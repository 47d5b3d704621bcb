/*
 * Click handler chosen by kind. Kind 0 asks the note view model to clear the note. Kind 1 and
 * every other kind open the search view of a clients or items list binding, then focus its text
 * field and show the keyboard.
 */
package callbacks

import android.view.View
import app.databinding.ClientsListBinding
import app.databinding.ItemsListBinding
import app.ext.focusAndShowKeyboard
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsFragment

class ViewClickLambda(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kind 1 expects a ClientsListBinding target and every other kind expects an
        // ItemsListBinding, so a mismatch throws ClassCastException.
        return when (kind) {
            0 -> {
                p1 as View
                (target as EditLegalEntityNoteForClientsFragment).viewModel.onClearClicked()
                Unit
            }
            1 -> {
                p1 as View
                val binding = target as ClientsListBinding
                binding.searchView.showSearch(true)
                binding.searchView.searchEditText.focusAndShowKeyboard()
                Unit
            }
            else -> {
                p1 as View
                val binding = target as ItemsListBinding
                binding.searchView.showSearch(true)
                binding.searchView.searchEditText.focusAndShowKeyboard()
                Unit
            }
        }
    }
}
