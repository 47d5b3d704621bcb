package estimate

import com.mivotor.invoices.ui.main.estimate.EstimateState
import com.mivotor.invoices.ui.main.estimate.EstimateViewModel
import estimate.html.LoadEstimateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The estimate screen's load: reads the estimate it was opened for ("Editor.ID_EXTRA"), renders
 * its preview, then posts the preview, sent status, history and tutorial step on the main thread.
 * Without an id nothing is loaded.
 */
class SupportClient(private val viewModel: EstimateViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            val id = savedStateHandle.get<String>("Editor.ID_EXTRA") ?: return
            val loaded = LoadEstimateLambda(getEstimate, id)(scope) ?: return
            val html = getEstimatePreview.renderHtmlAsync(loaded).blockingGet()
            withContext(Dispatchers.Main) {
                viewModel.estimate = loaded
                contentLiveData.value = EstimateState.HtmlState(html)
                postSentStatus()
                postDocHistory()
                refreshTutorialState()
            }
        }
    }
}
