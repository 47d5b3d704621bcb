package com.mivotor.invoices.ui.base.editor.preview.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WebViewLayoutBinding
import app.ext.observeAll
import app.ext.observeLiveData

@AndroidEntryPoint
class PreviewInvoiceFragment : Hilt_PreviewInvoiceFragment<WebViewLayoutBinding>() {
    private val viewModel by viewModels<PreviewInvoiceViewModel>()

    /**
     * attachViews receives the binding before its root is returned, so bind below works on this
     * same binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebViewLayoutBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAll(this, viewModel.sources, ::updatePreviewUI)
        // flow is a SingleLiveEvent, so each preview navigation is handled only once.
        observeLiveData(this, viewModel.flow, ::handlePreviewEvent)
        bind {
            setupViews()
        }
    }
}
