/*
 * Launches update for the view model's current client on the view model's dispatcher. It is
 * skipped entirely when there is no current client.
 */
package app.clientedit

import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment

class UpdateClientAction(private val fragment: EditClientFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            currentClient()?.let { client ->
                launch({
                    update(client)
                }, dispatcher)
            }
        }
    }
}
