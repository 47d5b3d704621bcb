/*
 * Binds info, error and loading events to a ReportSalesBinding and enlarges each digit of the info
 * and error text; all other events are ignored.
 */
package com.mivotor.invoices.ui.main.report

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import app.databinding.ReportSalesBinding

class ReportSummaryBinder(val state: ReportUiEvent) : (ReportSalesBinding) -> Unit {

    override fun invoke(ui: ReportSalesBinding) {
        when (state) {
            is ReportUiEvent.ShowInfo -> {
                val string = SpannableString(state.text)
                // Digits are drawn at twice the normal size
                for ((index, c) in state.text.withIndex()) {
                    if (c.isDigit()) {
                        // Each span covers a single index, so "Total 250" gets three separate
                        // spans at indexes 6, 7 and 8, not one span over the whole number.
                        string.setSpan(RelativeSizeSpan(2.0f), index, index + 1, 0);
                    }
                }
                ui.tvInfo.text = string
            }
            is ReportUiEvent.ShowError -> {
                // This applies the same per-digit enlargement as the info branch, but to the error
                // text.
                val string = SpannableString(state.text)
                for ((index, c) in state.text.withIndex()) {
                    if (c.isDigit()) {
                        string.setSpan(RelativeSizeSpan(2.0f), index, index + 1, 0);
                    }
                }
                ui.tvError.text = string
            }
            is ReportUiEvent.SetLoading -> {
                ui.loadingView.visibility = if (state.loading) View.VISIBLE else View.GONE
            }
            else -> {}
        }
    }
}
