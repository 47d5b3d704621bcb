/*
 * Writes each edit of the focused email field directly into the view model's current client, after
 * passing the text through nullIfBlank. Unlike the name and company watchers, it changes that
 * object in place rather than sending a copied state. It also resets an email error state once the
 * user types.
 */
package app.clientedit

import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment
import com.mivotor.invoices.ui.main.more.clients.edit.ClientFieldState
import app.databinding.EditClientBinding
import ui.util.nullIfBlank

class EmailFieldWatcher(private val binding: EditClientBinding, private val fragment: EditClientFragment) : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (binding.email.field.isFocused) {
            fragment.viewModel.run {
                // With no current client, the edit is dropped.
                currentClient()?.run {
                    email = s?.toString()?.nullIfBlank()
                    // editing the address clears a shown email error
                    emailErrorState.run {
                        // Calls i with a non-error Email state only when d() returns an Email
                        // state flagged as an error; any other state is left untouched.
                        if (d().let { it is ClientFieldState.Email && it.isError }) {
                            i(ClientFieldState.Email(false))
                        }
                    }
                }
            }
        }
    }
}
