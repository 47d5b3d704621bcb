/*
 * Forwards name edits to the view model as a copied state that carries the new name.
 */
package app.clientedit

import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment
import app.databinding.EditClientBinding

class NameFieldWatcher(private val binding: EditClientBinding, private val fragment: EditClientFragment) : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only edits made while the name field has focus reach the view model.
        if (binding.name.field.isFocused) {
            val text = s?.toString()
            fragment.viewModel.send { it.copy(name = text) }
        }
    }
}
