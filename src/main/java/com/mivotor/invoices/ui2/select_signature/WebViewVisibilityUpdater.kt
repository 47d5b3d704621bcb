/*
 * Applies a Disabled state to the binding, showing the web view exactly when that state's enabled
 * flag is true.
 */
package com.mivotor.invoices.ui2.select_signature

import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent2 as ViewState

import androidx.core.view.isVisible
import databinding.SelectSignatureBinding

class WebViewVisibilityUpdater(
    private val state: ViewState
) : (SelectSignatureBinding) -> Unit {

    override fun invoke(
        binding: SelectSignatureBinding
    ) = with(binding) {
        // Callers pass only Disabled states, which handleViewState routes here.
        webView.isVisible = (state as ViewState.Disabled).enabled
    }
}
