package usecases

import saldo.auth.api.controllers.SupportEmailController
import saldo.auth.entities.api.req.SupportEmailRequest

/**
 * Sends the old-data migration's support request (contact e-mail, mobile and notes) to the
 * support-email endpoint; true when the server took it.
 */
class RnRequestToSupport(private val controller: SupportEmailController) {
    fun submit(email: String?, mobile: String?, notes: String?): Boolean = runCatching {
        val body = "email: ${email.orEmpty()}\nmobile: ${mobile.orEmpty()}\nnotes: ${notes.orEmpty()}"
        controller.sendSupportEmail(SupportEmailRequest("rnMigration_contactSupport", body)).blockingGet().isSuccessful
    }.getOrDefault(false)
}
