/*
 * Persists the view model's current client by launching persist on the view model's dispatcher. It
 * does nothing when there is no current client.
 */
package app.clientedit

import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment

class SaveClientAction(private val fragment: EditClientFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            currentClient()?.let { client ->
                launch({
                    persist(client)
                }, dispatcher)
            }
        }
    }
}
