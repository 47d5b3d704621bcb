/*
 * Picks an estimate from the saved-state arguments when created and publishes a rendered HTML
 * preview of it. A passed Estimate object is used directly; otherwise one is looked up by the ID
 * argument. publishEstimate renders the HTML in a Single and routes the result to
 * PublishEstimateAction bound to this view model.
 */
package com.mivotor.invoices.ui.base.editor.preview.estimate

import app.preview.estimate.ObserveResultLambda as PublishEstimateAction
import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.entities.Estimate
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import estimate.html.EstimateHtmlProvider
import estimate.html.EstimateSource
import javax.inject.Inject
import app.result.PreviewInvoiceState as PreviewEvent
import app.result.HtmlPreviewState as ViewState
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable

@HiltViewModel
class PreviewEstimateViewModel @Inject constructor(
        @ApplicationContext context: Context,
        private val savedStateHandle: SavedStateHandle,
        analyticsCore: AnalyticsHub,
        private val getEstimatePreview: EstimateHtmlProvider,
        private val getEstimate: EstimateSource
) : SyncController2() {

    val contextLazy = lazy { context }

    val viewStateLiveData = lazy { MutableLiveData<ViewState>() }
    /**
     * Reading viewStateLiveData.value here creates the LiveData during construction, so the list
     * and the lazy field share one instance.
     */
    val liveDataList = listOf(viewStateLiveData.value)
    val actionSubject = lazy { SingleLiveEvent<PreviewEvent>() }

    init {
        launch {
            // A passed Estimate takes priority, and the ID lookup runs only when it is absent.
            val estimateExtra = savedStateHandle.get<Estimate>("Editor.ESTIMATE_EXTRA")
            if (estimateExtra != null) {
                publishEstimate(estimateExtra)
                return@launch
            }

            // With neither argument present, nothing is published and the view receives no state.
            val estimateId = savedStateHandle.get<String>("Editor.ID_EXTRA") ?: return@launch
            val loadedEstimate = getEstimate.estimatesRepository.findEstimateByNumber(estimateId)
            loadedEstimate?.let { publishEstimate(it) }
        }
    }

    private fun publishEstimate(estimate: Estimate) {
        // blockingGet waits inside fromCallable for the async render, so the outer Single emits
        // the finished HTML once subscribed.
        subscribeObservable(io.reactivex.Single.fromCallable { getEstimatePreview.renderHtmlAsync(estimate).blockingGet() }, action = PublishEstimateAction(this))
    }
}
