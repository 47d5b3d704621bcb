package com.mivotor.invoices.ui.main.invoice

import com.mivotor.invoices.data.entities.Payment
import saldo.utils.entities.Currency
import app.viewmodel.UiState

/**
 * Each state kind has its own holder, e.g. ProgressState in progressStateLiveData.
 */
sealed class InvoiceViewState : UiState() {
    class InvoiceDetailsState(
        val history: List<Pair<String, String>>,
        val payments: List<Payment>,
        val currency: Currency,
    ) : InvoiceViewState()

    /**
     * Hiding the indicator passes only isLoading = false, which leaves text and extra null.
     */
    class ProgressState(
        val isLoading: Boolean,
        val text: String? = null,
        val extra: String? = null,
    ) : InvoiceViewState()

    class ContentState(
        val text: String,
    ) : InvoiceViewState()

    class HtmlState(
        val html: String,
    ) : InvoiceViewState()

    class BadgeState(
        val textBadge: String,
        val text: String,
        val badgeColor: Int,
        val badgeTextColor: Int,
        val textColor: Int,
    ) : InvoiceViewState()

    class TextOnlyState(
        val text: String,
    ) : InvoiceViewState()

    class CountState(
        val count: Int,
    ) : InvoiceViewState()

    class MessageState(
        val text: String,
    ) : InvoiceViewState()

    class TextWithFlagState(
        val text: String,
        val expanded: Boolean,
    ) : InvoiceViewState()
}
