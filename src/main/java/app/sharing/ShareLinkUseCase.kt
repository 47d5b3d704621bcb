package app.sharing

import com.mivotor.invoices.data.network.entities.LinkResponse
import kotlinx.coroutines.coroutineScope
import share.ShareController2

/**
 * Creates the share link of an invoice or an estimate; null when it could not be made.
 */
class ShareLinkUseCase(val controller: ShareController2) {

    enum class ShareLinkType { INVOICE, ESTIMATE }

    suspend fun createShareLink(type: ShareLinkType, documentId: String): LinkResponse? =
        coroutineScope { CreateShareLinkLambda(this@ShareLinkUseCase, type, documentId).invoke(this) }
}
