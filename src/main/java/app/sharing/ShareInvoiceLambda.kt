package app.sharing

import app.di.AppUtils
import com.mivotor.invoices.data.network.entities.ShareBody
import kotlinx.coroutines.CoroutineScope
import share.ShareController2

/**
 * Shares [body] through the held controller; logs the error and returns false on failure.
 */
class ShareInvoiceLambda(
    val shareEstimate: ControllerHolder,
    val shareBody: ShareBody,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = try {
        // The cast assumes the holder was built with a ShareController; a holder built from an
        // AccountRepository throws here and the call returns false.
        val controller = shareEstimate.controller as ShareController2
        controller.shareInvoice(shareBody)
        true
    } catch (throwable: Throwable) {
        AppUtils.logError(throwable)
        false
    }
}
