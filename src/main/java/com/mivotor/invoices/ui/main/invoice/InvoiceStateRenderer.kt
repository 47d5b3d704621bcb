package com.mivotor.invoices.ui.main.invoice

import androidx.core.view.isVisible
import databinding.InvoiceBinding

/**
 * Only Loading and Title are handled; any other state leaves the binding unchanged.
 */
class InvoiceStateRenderer(private val state: ViewState) : (InvoiceBinding) -> Unit {
    override fun invoke(binding: InvoiceBinding) {
        when (state) {
            is ViewState.Loading -> {
                // The title and subtitle are set even when the view is hidden.
                binding.loadingView.isVisible = state.visible
                binding.loadingTitle.text = state.title
                binding.loadingSubtitle.text = state.subtitle
            }
            is ViewState.Title -> binding.title.text = state.text
        }
    }
}
