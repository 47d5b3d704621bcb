package app.sharing

import app.di.AppUtils
import com.mivotor.invoices.data.network.entities.LinkResponse
import com.mivotor.invoices.data.network.entities.ShareBody
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a share link for [recipient] over the channel given by [kind]; logs the error and returns null on
 * failure.
 */
class CreateShareLinkLambda(
    val useCase: ShareLinkUseCase,
    val kind: ShareLinkUseCase.ShareLinkType,
    val documentId: String,
) : suspend (CoroutineScope) -> LinkResponse? {
    override suspend fun invoke(scope: CoroutineScope): LinkResponse? = try {
        val controller = useCase.controller

        // The when is exhaustive over ShareLinkType, so adding a document type fails to compile
        // until it gets a body here.
        val body = when (kind) {
            ShareLinkUseCase.ShareLinkType.INVOICE -> ShareBody(invoiceId = documentId)
            ShareLinkUseCase.ShareLinkType.ESTIMATE -> ShareBody(estimateId = documentId)
        }

        // The link response is the result; any throw from useCase.controller or createShareLink
        // yields null instead.
        controller.createShareLink(body)
    } catch (throwable: Throwable) {
        AppUtils.logError(throwable)

        null
    }
}
