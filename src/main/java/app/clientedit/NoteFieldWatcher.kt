/*
 * Writes the focused note field's text onto the view model's current client, after passing it
 * through nullIfBlank, without going through send.
 */
package app.clientedit

import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment
import app.databinding.EditClientBinding
import ui.util.nullIfBlank

class NoteFieldWatcher(private val binding: EditClientBinding, private val fragment: EditClientFragment) : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (binding.note.field.isFocused) {
            // If there is no current client, the note change is simply lost.
            fragment.viewModel.currentClient()?.run {
                note = s?.toString()?.nullIfBlank()
            }
        }
    }
}
