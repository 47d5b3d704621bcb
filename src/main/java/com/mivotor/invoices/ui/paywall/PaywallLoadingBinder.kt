/*
 * Shows the restore loading view while a RestoreLoading state is loading and sets it to GONE
 * otherwise, so it takes no space; other subtypes fail the cast.
 */
package com.mivotor.invoices.ui.paywall

import android.view.View
import app.databinding.PaywallBinding

internal class PaywallLoadingBinder(
    private val state: PaywallUiState
) : (PaywallBinding) -> Unit {

    override fun invoke(binding: PaywallBinding) {
        (state as PaywallUiState.RestoreLoading).let { loadingState ->
            binding.restoreLoadingView.visibility =
                if (loadingState.loading) View.VISIBLE else View.GONE
        }
    }
}
