/*
 * Applies a progress or content view state to the invoice container binding, either toggling the
 * loading overlay and setting its texts or setting the title; any other state leaves the views
 * unchanged.
 */
package com.mivotor.invoices.ui.main.invoice

import com.mivotor.invoices.ui.main.invoice.InvoiceViewState as ViewState
import androidx.core.view.isVisible
import databinding.InvoiceBinding

class InvoiceStateRenderer(private val state: ViewState) : (InvoiceBinding) -> Unit {
    override fun invoke(binding: InvoiceBinding) {
        when (state) {
            is ViewState.ProgressState -> {
                binding.loadingView.isVisible = state.isLoading
                binding.loadingTitle.text = state.text
                binding.loadingSubtitle.text = state.extra
            }
            is ViewState.ContentState -> binding.title.text = state.text
            else -> Unit
        }
    }
}
