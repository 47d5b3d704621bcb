package com.mivotor.invoices.ui.main.estimate

import app.sharing.ShareLinkUseCase
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.network.entities.LinkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EstimateViewModel.shareEstimate(estimate: Estimate) {
    headerLiveData.value = EstimateState.LoadingState(true, context.getString(R.string.generating_links))
    // Only the network call runs on the IO dispatcher. The LiveData writes before and after it
    // stay on the caller's dispatcher.
    val linkResponse: LinkResponse? = withContext(Dispatchers.IO) { shareLinkUseCase.createShareLink(ShareLinkUseCase.ShareLinkType.ESTIMATE, estimate.id) }
    headerLiveData.value = EstimateState.LoadingState(false)
    val link = linkResponse?.link
    // A null response and a response with a null link both lead to the same generic error message.
    if (link == null) {
        eventLiveData.value = EstimateUiEvent.ShowMessageEvent(context.getString(R.string.text_something_wrong), context.getString(R.string.text_got_it))
    } else {
        eventLiveData.value = EstimateUiEvent.ShowPreviewEvent(buildMessagePreview(estimate, link))
    }
}
