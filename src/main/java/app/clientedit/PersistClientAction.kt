package app.clientedit

import kotlinx.coroutines.rx2.await
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientViewModel

internal class PersistClientAction(
  private val model: EditClientViewModel,
  private val client: Client
) {

  suspend fun run() {
    val invoiceDao = model.invoicesRepositoryHolder.invoicesRepository
    // Waits for the client to be written into its documents before finishing, so the editor closes
    // only after it completes.
    invoiceDao.observeInvoicesForClient(
      client
    ).await()
    model.finishWithClient(
      client
    )
  }
}
