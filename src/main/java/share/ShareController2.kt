package share

import app.network.rx.ApiCallHelper
import com.mivotor.invoices.data.network.api.share.ShareController
import com.mivotor.invoices.data.network.entities.LinkResponse
import com.mivotor.invoices.data.network.entities.ShareBody
import dagger.Lazy

/**
 * Shares a document through the server: as a link, or as an e-mail the server sends.
 */
class ShareController2(private val service: Lazy<ShareController>) : ApiCallHelper() {

    suspend fun createShareLink(body: ShareBody): LinkResponse =
        bodyOrThrow { service.get().shareLink(body) }

    suspend fun shareInvoice(body: ShareBody) =
        awaitVoid { service.get().sendEmail(body) }
}
