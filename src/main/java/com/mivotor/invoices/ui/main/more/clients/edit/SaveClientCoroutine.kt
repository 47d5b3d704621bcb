/*
 * Asks ClientInvoicesCallable whether the client is in use, then either posts
 * ShowDraftInvoicesWarning or calls saveClient on the view model, never both.
 */
package com.mivotor.invoices.ui.main.more.clients.edit

import app.invoice.flow.ClientInvoicesCallable
import com.mivotor.invoices.data.entities.Client
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.await

suspend fun CoroutineScope.saveClientCoroutine(
    viewModel: EditClientViewModel,
    client: Client
) {
    val holder = viewModel.invoicesRepositoryHolder

    val callable = ClientInvoicesCallable(holder, client.id)
    // Awaiting the Single suspends until the callable returns, and await rethrows any exception
    // the callable throws, so then neither branch runs.
    val single = Single.fromCallable(callable)
    val hasDraftInvoices = single.await()

    if (hasDraftInvoices) {
        // Client is used in draft invoices: show a warning instead of saving
        viewModel.navigation.post(EditClientNavigation.ShowDraftInvoicesWarning)

    } else {
        // Save changes
        viewModel.saveClient(client)
    }
}
