/*
 * Sends a PushRequest of clients with since to the controller and returns its result.
 */
package sync.calls

import com.mivotor.invoices.data.entities.Client
import saldo.auth.sync.entities.req.PushRequest

suspend fun ControllerProvider.PushClients(since: Long, pushRequest: PushRequest<Client>) =
    controller.get().pushClients(since, pushRequest)
