/*
 * Renders one invoice as HTML for the preview screen, and the work starts once, when the view
 * model is built. The init block takes the invoice from the saved state and renders it with
 * renderHtmlAsync. PreviewResultLambda then hands the result back to this view model.
 * htmlPreviewLive is the only entry in sources, which the fragment observes, while flow carries
 * one-shot events. If neither saved-state extra is present, nothing is rendered and nothing is
 * sent.
 */
package com.mivotor.invoices.ui.base.editor.preview.invoice

import android.content.Context
import analytics.AnalyticsCore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.entities.Invoice
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.result.HtmlPreviewState
import app.result.PreviewInvoiceState
import app.preview.PreviewResultLambda
import app.ui.support.SyncController2
import app.invoice.flow.InvoiceFetchDeps as GetInvoiceUseCase
import app.invoice.flow.InvoiceHtmlGenerator as InvoicePreviewUseCase
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable

@HiltViewModel
class PreviewInvoiceViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val savedStateHandle: SavedStateHandle,
    analyticsCore: AnalyticsCore,
    private val getInvoicePreview: InvoicePreviewUseCase,
    private val getInvoice: GetInvoiceUseCase
) : SyncController2() {
    //Data
    val context by lazy { context }

    //Data Live
    val htmlPreviewLive by lazy { MutableLiveData<HtmlPreviewState.HtmlLoadedState>() }
    /**
     * The fragment observes this list through observeAll, so adding a LiveData here also makes the
     * fragment observe it.
     */
    override val sources = listOf(htmlPreviewLive)

    //Events
    val flow by lazy { SingleLiveEvent<PreviewInvoiceState>() }

    init {
        launch {
            // A passed Invoice takes precedence. The id is read only when it is absent. The
            // rendered HTML (or the error) reaches the view through PreviewResultLambda.
            savedStateHandle.get<Invoice>("Editor.INVOICE_EXTRA")?.let {
                subscribeObservable(getInvoicePreview.renderHtmlAsync(it), action = PreviewResultLambda(this@PreviewInvoiceViewModel))
            } ?: run {
                // No invoice passed in: load it by its id instead
                savedStateHandle.get<String>("Editor.ID_EXTRA")?.let {
                    // The id goes to findInvoiceByNumber. If no invoice matches, nothing is
                    // subscribed, so neither htmlPreviewLive nor flow hears anything from this
                    // path.
                    getInvoice.invoicesRepository.findInvoiceByNumber(it)?.let { invoice ->
                        subscribeObservable(getInvoicePreview.renderHtmlAsync(invoice), action = PreviewResultLambda(this@PreviewInvoiceViewModel))
                    }
                }
            }
        }
    }
}
