/*
 * Sends a PushRequest of items with since to the controller and returns its result.
 */
package sync.calls

import com.mivotor.invoices.data.entities.Item
import saldo.auth.sync.entities.req.PushRequest

suspend fun ControllerProvider.PushItems(since: Long, pushRequest: PushRequest<Item>) =
    controller.get().pushItems(since, pushRequest)
