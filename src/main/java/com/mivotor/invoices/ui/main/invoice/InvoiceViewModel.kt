/*
 * Backs the invoice detail screen. It loads one invoice using the id stored in the
 * SavedStateHandle, derives each display piece from it (status, total, amount due, overpaid,
 * history, HTML preview, tutorial step) and posts each piece to its own LiveData. User actions
 * either emit one-shot InvoiceEvent values through events or change the invoice, save it and
 * re-run the update methods. The nullable invoice field is the shared state: every updater reads
 * it and does nothing while it is null, so the updaters only take effect after loadInvoice has
 * fetched an invoice.
 */
package com.mivotor.invoices.ui.main.invoice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import domain.calculation.DocumentTotalsCalculator
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.MessagePreview
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.Tutorial
import com.mivotor.invoices.data.entities.getDueDateByType
import app.invoice.flow.DocumentCompletionTracker
import app.invoice.flow.HistoryLabelMapper
import app.invoice.flow.InvoiceFetchContinuation
import app.invoice.flow.InvoiceFetchDeps
import app.invoice.flow.InvoiceHtmlGenerator
import app.invoice.flow.InvoiceUpdater
import app.invoice.flow.MoneyAmountFormatter
import app.graphics.NewPaymentUseCase
import saldo.utils.entities.Money
import app.sharing.ShareLinkUseCase
import app.startup.DocumentCreationGate
import app.startup.LocalizedDateFormatter
import app.ui.support.SyncController2
import app.tutorial.GetTutorialUseCase
import app.tutorial.SaveTutorialUseCase
import app.invoice.view.PaymentDateComparator
import app.invoice.view.SavePaymentAction
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import app.wrapper.ValueWrapper

class InvoiceViewModel(
    context: Context,
    internal val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    private val formatPrice: MoneyAmountFormatter,
    private val getInvoice: InvoiceFetchDeps,
    internal val saveInvoice: InvoiceUpdater,
    internal val canCreateInvoiceUseCase: DocumentCreationGate,
    internal val duplicateInvoice: ValueWrapper,
    internal val getInvoicePreview: InvoiceHtmlGenerator,
    val newPayment: NewPaymentUseCase,
    internal val shareLink: ShareLinkUseCase,
    reCalculateDocumentAmounts: DocumentTotalsCalculator,
    private val getTutorial: GetTutorialUseCase,
    private val saveTutorial: SaveTutorialUseCase,
    private val formatDocHistory: HistoryLabelMapper,
    private val dateFormatter: LocalizedDateFormatter,
    internal val trackInvoiceSendingEvents: DocumentCompletionTracker
) : SyncController2() {

    /**
     * Lazily hands back the constructor context. It is used for every getString call and for the
     * sync request after a payment is deleted.
     */
    internal val ctx: Context by lazy { context }
    val analytics: AnalyticsHub get() = analyticsCore
    /**
     * Stays null until a fetch succeeds. A failed later fetch does not clear it, so the screen
     * keeps showing the last loaded invoice.
     */
    var invoice: Invoice? = null
    /**
     * Placeholder tutorial with isOn false. It stays in place until checkTutorial replaces it with
     * the stored one.
     */
    var tutorial = Tutorial(false)
    /**
     * One-shot channel for navigation and messages. Persistent screen data goes through the state
     * LiveData fields instead.
     */
    val events: SingleLiveEvent<InvoiceEvent> by lazy { SingleLiveEvent() }

    internal val headerState: MutableLiveData<InvoiceViewState> by lazy { MutableLiveData() }
    private val priceState: MutableLiveData<InvoiceViewState> by lazy { MutableLiveData() }
    internal val linesState: MutableLiveData<InvoiceViewState> by lazy { MutableLiveData() }
    private val statusState: MutableLiveData<InvoiceViewState.Status> by lazy { MutableLiveData() }
    private val totalState: MutableLiveData<InvoiceViewState.Total> by lazy { MutableLiveData() }
    private val amountDueState: MutableLiveData<InvoiceViewState.AmountDue> by lazy { MutableLiveData() }
    private val overpaidState: MutableLiveData<InvoiceViewState.Overpaid> by lazy { MutableLiveData() }
    private val historyState: MutableLiveData<InvoiceViewState.History> by lazy { MutableLiveData() }
    private val tutorialStepState: MutableLiveData<InvoiceViewState.TutorialStep> by lazy { MutableLiveData() }

    /**
     * Gathers all nine state holders, private ones included, so the screen can observe every piece
     * of invoice state from a single list.
     */
    val stateLiveData = listOf(
        headerState, priceState, linesState, statusState, totalState,
        amountDueState, overpaidState, historyState, tutorialStepState
    )

    init {
        // Fetching starts as soon as the view model is constructed, so the state holders begin
        // filling before the screen asks for anything.
        loadInvoice()
    }

    fun loadInvoice() {
        launch {
            // Without an id under this key the load ends silently and no state is posted.
            val id = savedStateHandle.get<String>("Editor.ID_EXTRA") ?: return@launch
            // The elvis return runs before the assignment, so a null fetch result leaves the
            // earlier invoice untouched.
            invoice = InvoiceFetchContinuation(getInvoice, id)() ?: return@launch

            // Each updater runs only after the invoice is assigned. checkTutorial is suspending,
            // so it finishes inside this same launch block after the preview subscription has
            // started.
            updateStatus()
            updateTotal()
            updateAmountDue()
            updateOverpaid()
            updateHistory()
            loadPreview()
            checkTutorial()
        }
    }

    fun reload() {
        // Clearing the lines and status holders first drops the stale preview and status from the
        // screen while the invoice is fetched again.
        linesState.value = null
        statusState.value = null
        loadInvoice()
    }

    /**
     * Re-fetches without clearing anything, so old values stay visible until new ones are posted.
     */
    fun refresh() = loadInvoice()

    fun finish() {
        events.value = InvoiceEvent.Acknowledge
    }

    fun editInvoice() {
        // Does nothing when no invoice is loaded.
        invoice?.let { events.value = InvoiceEvent.EditInvoice(it.id) }
    }

    // A payment picked from the screen opens the payment editor with the invoice's balance due.
    fun selectPayment(payment: Payment) {
        invoice?.let { events.value = InvoiceEvent.PaymentSelected(payment, it.currency, it.balanceDue) }
    }

    fun updatePayment(payment: Payment) {
        // The action receives this view model, giving it access to the internal invoice state and
        // to the updaters.
        launch { SavePaymentAction(this@InvoiceViewModel, payment)() }
    }

    // A payment removed in the payment editor leaves the invoice, which is then saved and synced.
    fun deletePayment(payment: Payment) {
        launch {
            invoice?.let {
                // Every payment with a matching id is removed. If the id is unknown, the list
                // stays the same but the invoice is still saved and a sync is still queued.
                it.payments = it.payments.filter { p -> p.id != payment.id }
                saveInvoice.updateInvoice(it)
                enqueueSyncLegacy(ctx)
            }
            // These calls sit outside the let block, so they still run when invoice is null; each
            // then does nothing.
            updateStatus()
            updateTotal()
            updateAmountDue()
            updateOverpaid()
            updateHistory()
        }
    }

    private fun loadPreview() {
        invoice?.let {
            // The second callback argument is ignored. The result is stored under "previewResult"
            // even when it is null, but only non-null HTML reaches linesState as an HtmlState.
            subscribeObservable(getInvoicePreview.renderHtmlAsync(it)) { previewHtml, _ ->
                savedStateHandle["previewResult"] = previewHtml
                previewHtml?.let { html -> linesState.value = InvoiceViewState.HtmlState(html) }
            }
        }
    }

    /** A payment tapped on the history tab opens in the payment editor (a copy, with the invoice's currency). */
    fun historyItemClicked(payment: Payment) {
        analyticsCore.sendEvent("documentHistory_payment_clicked", EmptyPropertiesBlock)
        // The payment is copied and the balance due is passed as null, unlike selectPayment, which
        // passes the invoice's balance.
        invoice?.run { events.setValue(InvoiceEvent.PaymentSelected(payment.copy(), currency, null)) }
    }

    // The names loadHistoryCoroutine uses: the history is posted again (its toggle is always on)
    // and events are sent through the screen's event stream.
    fun loadHistory() = updateHistory()
    val historyToggle = app.invoice.view.HistoryToggle
    /**
     * Each read wraps the same events object in a new channel instance.
     */
    val eventChannel: app.invoice.view.InvoiceEventChannel get() = app.invoice.view.InvoiceEventChannel(events)

    internal fun updateHistory() = invoice?.let {
        val labels = formatDocHistory.mapHistory(1, it.docHistory)
        // Produces a sorted copy, so the invoice's own payments list keeps its order.
        val reversePayment = it.payments.sortedWith(PaymentDateComparator())
        // postValue lets the updater run from any thread. The value reaches observers later on the
        // main thread.
        historyState.postValue(InvoiceViewState.History(labels, reversePayment, it.currency))
    }

    internal fun updateOverpaid() = invoice?.let {
        // The overpaid row shows only for a strictly positive balance. At zero the amount is still
        // formatted but hidden.
        val isShowOverpaid = it.balanceOverpaid > 0L
        overpaidState.postValue(
            InvoiceViewState.Overpaid(
                amount = formatPrice.format(it.balanceOverpaid, it.currency.symbol),
                isShow = isShowOverpaid
            )
        )
    }

    internal fun updateAmountDue() = invoice?.let {
        // A negative balance is shown as zero. For example, a balanceDue of -500 is formatted as
        // Money.ZERO, while 1200 is formatted unchanged.
        val amountDue = if (it.balanceDue < 0L)
            Money.ZERO
        else
            it.balanceDue
        amountDueState.postValue(
            InvoiceViewState.AmountDue(
                amount = formatPrice.format(amountDue, it.currency.symbol)
            )
        )
    }

    // Color values are theme attributes, icons are status drawables
    internal fun updateStatus() {
        invoice?.let { invoice ->
            val sentState = invoice.sentState
            val paidState = invoice.paidState

            // The first matching branch wins. Paid and Over_paid come before the sent checks, so a
            // sent invoice that is fully paid shows the Paid title. An invoice marked Overdue that
            // has been sent or viewed shows the Sent title instead.
            when {
                paidState == "Paid"
                    -> statusState.postValue(
                        InvoiceViewState.Status(
                            title = ctx.getString(R.string.text_paid),
                            text = ctx.getString(R.string.text_invoice_fully_paid),
                            textColorId = 2130968644,
                            iconColorId = 2130968644,
                            iconId = 2131230908
                        )
                    )

                paidState == "Over_paid"
                    -> statusState.postValue(
                        InvoiceViewState.Status(
                            title = ctx.getString(R.string.text_overpaid),
                            text = ctx.getString(R.string.text_invoice_overpaid),
                            textColorId = 2130968644,
                            iconColorId = 2130968644,
                            iconId = 2131230908
                        )
                    )

                sentState == CommonDoc.SentState.SENT || sentState == CommonDoc.SentState.VIEWED
                    -> {
                        // The title stays Sent, while the body text and icon color come from the
                        // paid state. For example, "Partially_paid" gives the partial-payment text
                        // with the same color attribute as Paid.
                        val (paidTextRes, paidColor) = statusResources(paidState)
                        statusState.postValue(
                            InvoiceViewState.Status(
                                title = ctx.getString(R.string.text_sent),
                                text = ctx.getString(paidTextRes),
                                textColorId = 2130968674,
                                iconColorId = paidColor,
                                iconId = 2131230909
                            )
                        )

                    }

                paidState == "Overdue"
                    -> statusState.postValue(
                        InvoiceViewState.Status(
                            title = ctx.getString(R.string.text_overdue),
                            text = ctx.getString(
                                2132018158,
                                invoice.getDueDateByType()?.toString("MMM dd")
                            ),
                            textColorId = 2130968682,
                            iconColorId = 2130968682,
                            iconId = 2131230910
                        )
                    )

                sentState == CommonDoc.SentState.PRINTED
                    -> {
                        // Printed invoices use the Sent text color and icon but their own title.
                        // Text and icon color again depend on the paid state.
                        val (paidTextRes, paidColor) = statusResources(paidState)
                        statusState.postValue(
                            InvoiceViewState.Status(
                                title = ctx.getString(R.string.text_invoice_status_printed),
                                text = ctx.getString(paidTextRes),
                                textColorId = 2130968674,
                                iconColorId = paidColor,
                                iconId = 2131230909
                            )
                        )
                    }

                sentState != CommonDoc.SentState.SENT -> {
                    // Covers the remaining sent states with the unsent title, using the same text
                    // and color attributes as the Overdue branch.
                    val (paidTextRes, paidColor) = statusResources(paidState)
                    statusState.postValue(
                        InvoiceViewState.Status(
                            title = ctx.getString(R.string.text_unsent),
                            text = ctx.getString(paidTextRes),
                            textColorId = 2130968682,
                            iconColorId = paidColor,
                            iconId = 2131230910
                        )
                    )
                }
            }
        }
    }

    // Text resource and color attribute describing the paid state
    private fun statusResources(paidState: String): Pair<Int, Int> = when (paidState) {
        "Paid" -> Pair(R.string.text_invoice_fully_paid, 2130968644)
        "Partially_paid" -> Pair(2132018367, 2130968644)
        "Over_paid" -> Pair(R.string.text_invoice_overpaid, 2130968644)
        else -> Pair(2132018639, 2130968689)
    }

    internal fun updateTotal() = invoice?.let {
        // Always formats the full total, including when the invoice is fully paid or overpaid.
        totalState.postValue(
            InvoiceViewState.Total(
                formatPrice.format(
                    it.total,
                    it.currency.symbol
                )
            )
        )
    }

    private suspend fun checkTutorial() {
        tutorial = getTutorial()
        // When the tutorial is off, nothing is posted, so tutorialStepState keeps whatever it last
        // held.
        if (!tutorial.isOn)
            return
        // Steps below 7 jump to 7 and are saved. For example, step 3 becomes 7 and is persisted,
        // while a stored step of 8 is posted as 8 without saving.
        if (tutorial.step < 7) {
            tutorial.step = 7
            saveTutorial(tutorial)
        }
        tutorialStepState.postValue(InvoiceViewState.TutorialStep(tutorial.step))
    }

    // Moves the tutorial one step forward; the last step finishes it
    fun nextTutorialStep() {
        launch {
            val current = tutorial
            // Below 7 the step jumps to 7; from 7 to 9 it moves up by one. For example, 9 becomes
            // 10 and the tutorial is finished. A step of 10 or more matches no branch, so nothing
            // is saved but the step is posted again.
            when {
                current.step < 7 -> {
                    current.step = 7
                    saveTutorial(current)
                }
                current.step < 8 -> {
                    current.step = 8
                    saveTutorial(current)
                }
                current.step < 9 -> {
                    current.step = 9
                    saveTutorial(current)
                }
                current.step < 10 -> {
                    current.step = 10
                    // No separate save is needed because finishTutorial persists the tutorial,
                    // including the new step.
                    finishTutorial()
                }
            }
            // current and tutorial are the same object, so the posted step is the one just set.
            tutorialStepState.postValue(InvoiceViewState.TutorialStep(tutorial.step))
        }
    }

    suspend fun finishTutorial() {
        // isOn is cleared before saving, so the stored tutorial is off and later checkTutorial
        // calls return early.
        tutorial.isOn = false
        analyticsCore.sendEventOnce("tutorial_finished") { }

        saveTutorial(tutorial)
    }

    /**
     * Missing data does not stop the preview from being built: a missing legal entity puts an
     * empty string in the title, a missing due date gives an empty dueDate, and a missing client
     * leaves its name and email null.
     */
    internal fun buildMessagePreview(invoice: Invoice, link: String): MessagePreview =
        MessagePreview(
            invoiceId = invoice.id,
            docType = "invoice",
            docNumber = invoice.number,
            docClientName = invoice.documentClient?.name,
            docClientEmail = invoice.documentClient?.email,
            title = ctx.getString(
                2132018222,
                "Invoice",
                invoice.documentLegalEntity?.legalName ?: ""
            ),
            body = ctx.getString(2132018220, "Invoice"),
            signature = ctx.getString(2132018221),
            dueDate = invoice.getDueDateByType()?.let { dateFormatter.formatDateTime(it) } ?: "",
            balanceDue = formatPrice.format(invoice.balanceDue, invoice.currency.symbol),
            link = link
        )

    internal fun showActionMessage(text: String, actionText: String, action: () -> Unit) {
        // The cancel label is resolved here, so callers only supply the message, the action label
        // and the action.
        val cancelText = ctx.getString(R.string.text_cancel)
        events.postValue(InvoiceEvent.ShowMessage(2131231264, text, actionText, cancelText, action))
    }

    internal fun validateItems(invoice: Invoice): Invoice? {
        // An invoice with no items is rejected. The message shown offers to open the editor for
        // that invoice, and callers must treat the null return as a reason to stop.
        if (invoice.documentItems.isEmpty()) {
            showActionMessage(
                text = ctx.getString(R.string.text_item_must_be_added),
                actionText = ctx.getString(R.string.text_edit),
                action = { events.postValue(InvoiceEvent.EditInvoice(invoice.id)) }
            )
            return null
        }

        return invoice
    }
}
