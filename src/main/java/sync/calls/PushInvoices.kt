/*
 * Sends a PushRequest of invoices with since to the controller and returns its result.
 */
package sync.calls

import com.mivotor.invoices.data.entities.Invoice
import saldo.auth.sync.entities.req.PushRequest

suspend fun ControllerProvider.PushInvoices(since: Long, pushRequest: PushRequest<Invoice>) =
    controller.get().pushInvoices(since, pushRequest)
