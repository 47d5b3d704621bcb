/*
 * Writes the focused phone field's text onto the view model's current client, after passing it
 * through nullIfBlank.
 */
package app.clientedit

import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment
import app.databinding.EditClientBinding
import ui.util.nullIfBlank

class PhoneFieldWatcher(private val binding: EditClientBinding, private val fragment: EditClientFragment) : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (binding.phone.field.isFocused) {
            fragment.viewModel.run {
                // This assignment changes the client object itself; with no current client it does
                // nothing.
                currentClient()?.run {
                    phone = s?.toString()?.nullIfBlank()
                }
            }
        }
    }
}
