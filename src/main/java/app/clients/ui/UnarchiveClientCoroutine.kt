/*
 * Mirror of archiveClient: the returned body clears the archived flag when run, then suspends
 * until saving completes, rethrowing save errors.
 */
package app.clients.ui

import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.ui.main.more.clients.ClientsListViewModel
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.CoroutineScope

fun unarchiveClient(client: Client, model: ClientsListViewModel): suspend CoroutineScope.() -> Unit = {
    client.archived = false

    model.saveClient.save(client).await()
}
