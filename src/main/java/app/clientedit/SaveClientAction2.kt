/*
 * Ends client editing by passing the client straight to the view model's finishWithClient, doing
 * nothing else.
 */
package app.clientedit

import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientViewModel

internal class SaveClientAction2(
  private val model: EditClientViewModel,
  private val client: Client
) {

  suspend fun run() {
    model.finishWithClient(
      client
    )
  }
}
