/*
 * Builds a coroutine body that, once run, sets the client's archived flag and suspends until the
 * view model's save completes.
 */
package app.clients.ui

import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.ui.main.more.clients.ClientsListViewModel
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.CoroutineScope

fun archiveClient(client: Client, model: ClientsListViewModel): suspend CoroutineScope.() -> Unit =
    {
        client.archived = true
        model.saveClient.save(client).await()
    }
