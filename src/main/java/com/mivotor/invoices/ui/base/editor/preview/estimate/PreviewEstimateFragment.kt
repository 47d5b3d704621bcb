/*
 * Shows an estimate's HTML preview in a web-view layout, driven by PreviewEstimateViewModel. Once
 * the view exists, it subscribes to the view model's state list and its one-shot event stream.
 * Each state or event is wrapped in a lambda and run against the binding through withBinding.
 */
package com.mivotor.invoices.ui.base.editor.preview.estimate

import app.preview.estimate.LoadHtmlLambda as PreviewHtmlAction
import app.preview.estimate.ShowErrorLambda as PreviewInvoiceAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.currency.EstimateSetupLambda
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WebViewLayoutBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.result.PreviewInvoiceState as PreviewEvent
import app.result.HtmlPreviewState as ViewState

@AndroidEntryPoint
class PreviewEstimateFragment : Hilt_PreviewEstimateFragment<WebViewLayoutBinding>() {

    private val viewModel: PreviewEstimateViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebViewLayoutBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribe to state and action streams
        val model = viewModel
        // liveDataList holds only the view-state LiveData, so every new HtmlPreviewState reaches
        // updatePreviewUI.
        observeAll(model.liveDataList, ::updatePreviewUI)
        // Reading actionSubject.value creates the lazy SingleLiveEvent if needed, so the fragment
        // observes the same instance the view model posts to.
        observeLiveData(model.actionSubject.value, ::handlePreviewEvent)
        withBinding(EstimateSetupLambda(this, 2))
    }

    private fun updatePreviewUI(state: ViewState) {
        withBinding(PreviewHtmlAction(state))
    }

    private fun handlePreviewEvent(event: PreviewEvent) {
        withBinding(PreviewInvoiceAction(event, this))
    }
}
