/*
 * Sends a PushRequest of estimates with since to the controller and returns its result.
 */
package sync.calls

import com.mivotor.invoices.data.entities.Estimate
import saldo.auth.sync.entities.req.PushRequest

suspend fun ControllerProvider.PushEstimates(since: Long, pushRequest: PushRequest<Estimate>) =
    controller.get().pushEstimates(since, pushRequest)
