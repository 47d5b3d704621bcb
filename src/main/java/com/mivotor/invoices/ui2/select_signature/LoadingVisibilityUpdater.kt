/*
 * Applies a loading state to the binding, showing the loading view exactly when the state's
 * enabled flag is true.
 */
package com.mivotor.invoices.ui2.select_signature

import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent2 as ViewState

import androidx.core.view.isVisible
import databinding.SelectSignatureBinding

class LoadingVisibilityUpdater(
    private val state: ViewState
) : (SelectSignatureBinding) -> Unit {

    override fun invoke(
        binding: SelectSignatureBinding
    ) = with(binding) {
        // Precondition: the state must be Enabled, which handleViewState guarantees.
        loadingView.isVisible = (state as ViewState.Enabled).enabled
    }
}
