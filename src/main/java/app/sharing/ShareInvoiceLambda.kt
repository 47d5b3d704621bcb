package app.sharing

import app.di.AppUtils
import com.mivotor.invoices.data.network.entities.ShareBody
import kotlinx.coroutines.CoroutineScope
import share.ShareController

/**
 * Shares [body] through the held controller; logs the error and returns false on failure.
 */
class ShareInvoiceLambda(
    val holder: ControllerHolder,
    val body: ShareBody,
) {
    suspend operator fun CoroutineScope.invoke(): Boolean = try {
        // The cast assumes the holder was built with a ShareController; a holder built from an
        // AccountRepository throws here and the call returns false.
        val controller = holder.controller as ShareController
        controller.shareInvoice(body)
        true
    } catch (throwable: Throwable) {
        AppUtils.logError(throwable)
        false
    }
}
