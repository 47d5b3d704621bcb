/*
 * Sends legal entities as a PushRequest with since through the controller's saveLegalEntities,
 * returning its result.
 */
package sync.calls

import com.mivotor.invoices.data.entities.LegalEntity
import saldo.auth.sync.entities.req.PushRequest

suspend fun ControllerProvider.SaveLegalEntities(since: Long, pushRequest: PushRequest<LegalEntity>) =
    controller.get().saveLegalEntities(since, pushRequest)
