/*
 * Sealed set of UI states for the invoice screen, each carrying already-formatted data for the
 * screen to render.
 */
package com.mivotor.invoices.ui.main.invoice

import com.mivotor.invoices.data.entities.Payment
import saldo.utils.entities.Currency
import app.viewmodel.UiState

sealed class InvoiceViewState : UiState() {
    class History(
        val history: List<Pair<String, String>>,
        val payments: List<Payment>,
        val currency: Currency,
    ) : InvoiceViewState()

    /**
     * isLoading turns the progress display on or off; text and extra default to null, as in the
     * plain hide state that shareInvoiceLink posts.
     */
    class ProgressState(
        val isLoading: Boolean,
        val text: String? = null,
        val extra: String? = null,
    ) : InvoiceViewState()

    class ContentState(
        val text: String,
    ) : InvoiceViewState()

    /**
     * Set by ShareErrorHandler with the HTML it receives.
     */
    class HtmlState(
        val html: String,
    ) : InvoiceViewState()

    class Status(
        val title: String,
        val text: String,
        val textColorId: Int,
        val iconColorId: Int,
        val iconId: Int,
    ) : InvoiceViewState()

    class Total(
        val text: String,
    ) : InvoiceViewState()

    class TutorialStep(
        val step: Int,
    ) : InvoiceViewState()

    class AmountDue(
        val amount: String,
    ) : InvoiceViewState()

    class Overpaid(
        val amount: String,
        val isShow: Boolean,
    ) : InvoiceViewState()
}
