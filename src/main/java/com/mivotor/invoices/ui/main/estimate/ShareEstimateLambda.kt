/*
 * Creates a share link for an estimate and turns it into UI output: a loading header is posted,
 * the link is requested on the IO dispatcher, loading is cleared on both outcomes, then an error
 * message or a preview event is posted; ShareEstimateLambda runs this as a suspend block.
 */
package com.mivotor.invoices.ui.main.estimate

import app.sharing.ShareLinkUseCase
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.network.entities.LinkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EstimateViewModel.shareEstimate(estimate: Estimate) {
    headerLiveData.postValue(EstimateState.LoadingState(true, ctx.getString(R.string.generating_links)))
    val linkResponse: LinkResponse? = withContext(Dispatchers.IO) { shareLink.createShareLink(ShareLinkUseCase.ShareLinkType.ESTIMATE, estimate.id) }
    headerLiveData.postValue(EstimateState.LoadingState(false))
    val link = linkResponse?.link
    // A null response and a response whose link is null both end in the generic error message.
    if (link == null) {
        events.postValue(EstimateUiEvent.ShowMessageEvent(ctx.getString(R.string.text_something_wrong), ctx.getString(R.string.text_got_it)))
    } else {
        events.postValue(EstimateUiEvent.ShowPreviewEvent(buildMessagePreview(estimate, link)))
    }
}

/** The share button's job (EstimateFragmentClickLambda): creates the link and posts its preview. */
class ShareEstimateLambda(
    private val viewModel: EstimateViewModel,
    private val estimate: Estimate
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.shareEstimate(estimate)
}
