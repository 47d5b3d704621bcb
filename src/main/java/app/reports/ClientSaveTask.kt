/*
 * Runs the repository's client-document save when called and returns the same Client it was given.
 */
package app.reports

import com.mivotor.invoices.data.entities.Client
import java.util.concurrent.Callable

class ClientSaveTask(
    val repository: InvoiceRepository,
    val client: Client
) : Callable<Client> {
    override fun call(): Client {
        repository.invoiceDao.saveClientDocuments(client)
        return client
    }
}
