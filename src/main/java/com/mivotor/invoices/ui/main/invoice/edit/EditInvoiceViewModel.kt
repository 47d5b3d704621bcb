/*
 * Loads the invoice named by the "Editor.ID_EXTRA" saved-state entry, or creates a new one when
 * that entry is absent. It keeps two copies: `invoice`, the working copy that every edit changes,
 * and `savedState`, a clone of the invoice as last loaded or saved. Each edit method runs through
 * `change`, which mutates the working copy, recalculates its totals, marks it modified and
 * re-renders. `updateUi` splits the invoice into one LiveData per form part. Save runs the
 * required-field checks through `SaveInvoiceCoroutine`, which ends in `persistInvoice`; `close`
 * compares the two copies to decide between closing at once and asking first.
 */
package com.mivotor.invoices.ui.main.invoice.edit

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.images.LogoUriProvider
import app.invoice.flow.DocumentCompletionTracker
import app.invoice.flow.DoubleAmountFormatter
import app.invoice.flow.InvoiceFetchContinuation
import app.invoice.flow.InvoiceFetchDeps
import app.invoice.flow.InvoiceUpdater
import app.invoice.flow.MoneyAmountFormatter
import app.invoice.flow.NewInvoiceFactory
import app.invoices.editcallbacks.SaveInvoiceCoroutine
import app.startup.LocalizedDateFormatter
import app.tutorial.GetTutorialUseCase
import app.tutorial.SaveTutorialUseCase
import app.ui.support.SyncController2
import app.viewmodel.EventFlow
import app.viewmodel.UiState
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Shipping
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.Tutorial
import com.mivotor.invoices.data.entities.clone
import domain.calculation.DocumentTotalsCalculator
import org.joda.time.DateTime
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * The invoice editor: a working copy of the invoice is edited against the copy last saved
 * ([savedState]); each part of the form has its own state, pushed through [sources].
 */
class EditInvoiceViewModel(
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    private val reCalculateDocumentAmounts: DocumentTotalsCalculator,
    private val formatPercentage: DoubleAmountFormatter,
    private val formatPrice: MoneyAmountFormatter,
    private val getInvoice: InvoiceFetchDeps,
    val invoiceUpdater: InvoiceUpdater,
    private val newInvoice: NewInvoiceFactory,
    private val dateFormatter: LocalizedDateFormatter,
    private val getLogoUri: LogoUriProvider,
    private val getTutorial: GetTutorialUseCase,
    private val saveTutorial: SaveTutorialUseCase,
    val tracker: DocumentCompletionTracker,
    /** Stores a business when the invoice's one is the first (ApplyLegalEntityCoroutine). */
    val legalEntitySaver: app.onboarding2.LegalEntitySaver,
    val onlinePaymentsToggle: app.invoices.editcallbacks.OnlinePaymentsToggle,
) : SyncController2() {

    /**
     * Only read back; `context()`, the dialog texts and every string in `updateUi` go through it.
     */
    private val ctx by lazy { context }

    fun context(): Context = ctx

    val analytics: AnalyticsHub get() = analyticsCore

    /**
     * One-shot requests to the screen (dialogs, navigation, close), as opposed to the part states
     * below, which hold the latest rendering.
     */
    val events = EventFlow<InvoiceEditEvent>()

    /** Screen-wide states (title, hidden, tutorial); the other parts have their own below. */
    val state = MutableLiveData<InvoiceEditUiState>()
    /**
     * `updateUi` posts every part state except `tutorialStepState`, which only `refreshTutorial`
     * posts.
     */
    private val headerState = MutableLiveData<InvoiceEditUiState>()
    private val clientState = MutableLiveData<InvoiceEditUiState>()
    private val companyState = MutableLiveData<InvoiceEditUiState>()
    private val itemsState = MutableLiveData<InvoiceEditUiState>()
    private val subtotalState = MutableLiveData<InvoiceEditUiState>()
    private val discountState = MutableLiveData<InvoiceEditUiState>()
    private val taxState = MutableLiveData<InvoiceEditUiState>()
    private val shippingState = MutableLiveData<InvoiceEditUiState>()
    private val totalState = MutableLiveData<InvoiceEditUiState>()
    private val noteState = MutableLiveData<InvoiceEditUiState>()
    private val photosState = MutableLiveData<InvoiceEditUiState>()
    private val deleteState = MutableLiveData<InvoiceEditUiState>()
    private val continueState = MutableLiveData<InvoiceEditUiState>()
    private val tutorialStepState = MutableLiveData<InvoiceEditUiState>()
    private val totalLabelState = MutableLiveData<InvoiceEditUiState>()
    private val taxLabelState = MutableLiveData<InvoiceEditUiState>()
    private val paymentInstructionsState = MutableLiveData<InvoiceEditUiState>()

    /**
     * All eighteen part states; a new part needs both an entry here and a post in `updateUi`.
     */
    override val sources: List<LiveData<out UiState>> = listOf(
        state, headerState, clientState, companyState, itemsState, subtotalState, discountState,
        taxState, shippingState, totalState, noteState, photosState, deleteState, continueState,
        tutorialStepState, totalLabelState, taxLabelState, paymentInstructionsState
    )

    /** The working copy every edit goes to. */
    var invoice: Invoice? = null

    /**
     * Same object as `invoice`, not a copy, so changes made through it skip `change` and are not
     * marked modified.
     */
    val currentInvoice: Invoice? get() = invoice

    val currentState: Invoice? get() = invoice

    /** The invoice as last loaded or saved. */
    var savedState: Invoice? = null

    /**
     * True when no id was passed; `onInvoiceSaved` clears it, which also shows the delete row and
     * renames the title on the next render.
     */
    var isNewInvoice = false
    /**
     * Set only by `change` and cleared only by `onInvoiceSaved`; `refreshInvoice` leaves it as it
     * is.
     */
    var isModified = false
    var sent = false
    var markAsSent = false
    var isLoading = false
    /**
     * Replaced in init only after the first `updateUi`, so that first render of the items part
     * uses this default.
     */
    var tutorial: Tutorial = Tutorial(false)

    val tutorialState: Tutorial get() = tutorial

    /**
     * Carries an empty id when no invoice has loaded.
     */
    val closeResult: EditInvoiceResult
        get() = EditInvoiceResult(EditInvoiceResult.Action.CloseInvoiceAction(invoice?.id.orEmpty()))

    init {
        launch {
            val id = savedStateHandle.get<String>("Editor.ID_EXTRA")
            // A new invoice has no saved copy, so its `savedState` stays null below.
            isNewInvoice = id == null
            val loaded = id?.let {
                // A failed fetch sends `LoadingEvent` and ends init here, leaving `invoice` null,
                // so `change` and `updateUi` then do nothing.
                runCatching { InvoiceFetchContinuation(getInvoice, it).invoke() }
                    .getOrElse { events.send(InvoiceEditEvent.LoadingEvent()); return@launch }
            }
                ?: newInvoice()
            // Totals are computed before cloning, so the saved copy and the working copy start
            // equal and `close` sees no change.
            reCalculateDocumentAmounts.recalculateTotals(loaded)
            // For a new invoice `savedState` stays null, so `close` asks before leaving even
            // without edits, until the first save.
            savedState = if (isNewInvoice) null else loaded.clone()
            invoice = loaded
            updateUi()
            tutorial = getTutorial()
            // Posts the tutorial step only when the loaded tutorial is on.
            if (tutorial.isOn) refreshTutorial()
            analyticsCore.sendEvent("documentEdit_shown") { put("invoice", "document") }
        }
    }

    /** Re-renders every part of the form from the working copy. */
    fun refresh() = updateUi()

    // The names ApplyLegalEntityCoroutine uses: the screen-wide state and where the applied
    // business's signature goes (the invoice's signature).
    val liveState: LiveData<InvoiceEditUiState> get() = state
    /**
     * Builds a new keeper around this view model on every read.
     */
    val signatureRepository: app.invoices.editcallbacks.InvoiceSignatureKeeper
        get() = app.invoices.editcallbacks.InvoiceSignatureKeeper(this)

    /**
     * The discard's online-payments check (checkOnlinePaymentsCoroutine): on while the current
     * business takes payments online; the sync shows that status on the form's online-payments
     * row (OnlineStatusBinder).
     */
    val onlineStatus = MutableLiveData<com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusViewModel.OnlinePaymentsStatus>()
    /**
     * Posts nothing while the toggle has no status, so the row keeps its last value; `postValue`
     * lets this run off the main thread.
     */
    fun syncOnlinePayments() = onlinePaymentsToggle.status?.let(onlineStatus::postValue)

    /**
     * Swaps the working copy without recalculating totals or setting `isModified`; `savedState` is
     * left as it is.
     */
    fun refreshInvoice(invoice: Invoice) {
        this.invoice = invoice
        updateUi()
    }

    /**
     * Does nothing before an invoice is loaded. The order matters: totals are recalculated before
     * the render, so the subtotal, tax and total rows match the edit just made.
     */
    private fun change(block: (Invoice) -> Unit) {
        invoice?.let {
            block(it)
            reCalculateDocumentAmounts.recalculateTotals(it)
            isModified = true
            updateUi()
        }
    }

    /**
     * Also serves as the action of the missing-client dialog; it sends `SaveEvent`.
     */
    fun addClient() {
        analyticsCore.sendEvent("documentEdit_addClient_clicked") { put("invoice", "document") }
        events.send(InvoiceEditEvent.SaveEvent)
    }

    /** The business row, to add or to change the business. */
    fun onClick() {
        analyticsCore.sendEvent("documentEdit_company_clicked") { put("invoice", "document") }
        events.send(InvoiceEditEvent.OpenBusinessEvent)
    }

    /** The online payments row: Stripe / PayPal are set up in the business settings. */
    fun onActionClick() {
        analyticsCore.sendEvent("documentEdit_manageOnlinePayments_clicked") { put("invoice", "document") }
        events.send(InvoiceEditEvent.OpenOnlinePaymentsEvent)
    }

    fun setClient(client: DocumentClient?) = change { it.documentClient = client }

    /**
     * The invoice's signature is replaced by the business's, even when that one is null.
     */
    fun setLegalEntity(legalEntity: DocumentLegalEntity) = change {
        it.documentLegalEntity = legalEntity
        it.signature = legalEntity.signature
    }

    fun addItem() {
        analyticsCore.sendEvent("documentEdit_addItem_clicked") { put("invoice", "document") }
        invoice?.let {
            // No item and no position: the item editor opens empty, with the invoice's currency
            // and tax settings.
            events.send(InvoiceEditEvent.EditItemEvent(it.id, null, null, it.currency, it.taxType, it.taxIncluded, it.tax))
        }
    }

    /** An item from the item editor: a new one (no position) is appended, otherwise replaced. */
    fun saveItem(item: DocumentItem, position: Int?) = change {
        val items = it.documentItems.toMutableList()
        // An out-of-range position is also appended: with 3 items, position 5 adds the item at
        // index 3.
        if (position == null || position !in items.indices) items.add(item) else items[position] = item
        it.documentItems = reindex(items)
    }

    fun updateItem(item: DocumentItem, position: Int?) = saveItem(item, position)

    fun removeItem(position: Int) = change {
        val items = it.documentItems.toMutableList()
        // The position must be within the list; `removeAt` throws otherwise.
        items.removeAt(position)
        it.documentItems = reindex(items)
    }

    fun restoreItem(item: DocumentItem, position: Int) = change {
        val items = it.documentItems.toMutableList()
        // The position is clamped: with 2 items, position 10 inserts at index 2 and position -1 at
        // index 0.
        items.add(position.coerceIn(0, items.size), item)
        it.documentItems = reindex(items)
    }

    /**
     * Copies each item with its list index as `order`: removing index 1 of three items gives the
     * former third item order 1.
     */
    private fun reindex(items: List<DocumentItem>) = items.mapIndexed { index, item -> item.copy(order = index) }

    fun updateTax(taxType: TaxType, taxIncluded: Boolean, tax: Tax?) = change {
        it.taxType = taxType
        it.taxIncluded = taxIncluded
        // `tax` never becomes null here; `taxLabel` reads `invoice.tax.name` without a null check.
        it.tax = tax ?: Tax()
    }

    fun updateDiscount(discount: Discount?) = change { it.discount = discount }

    fun updateShipping(shipping: Shipping) = change { it.shipping = shipping }

    /**
     * A new currency changes the symbol of every amount in the next render.
     */
    fun updateGeneral(number: String, issueDate: DateTime, dueDate: DateTime?, dueType: DueType, currency: Currency) = change {
        it.number = number
        it.issueDate = issueDate
        it.dueDate = dueDate
        it.dueType = dueType
        it.currency = currency
    }

    fun updatePaymentInstructions(text: String?) = change { it.paymentInstructions = text }

    fun updateSignature(signature: String?) = change { it.signature = signature }

    fun updatePhotos(photos: List<String>) = change { it.photos = photos }

    /** Returns the invoice when the business, client and items are there, else asks for the missing part. */
    fun checkRequiredFields(invoice: Invoice): Invoice? = when {
        // Checked in this order: business, client, items. The first missing one shows a dialog
        // whose "add" action opens that part, and the check returns null.
        invoice.documentLegalEntity == null -> showValidationDialog(
            R.string.text_business_must_be_added, R.string.text_all_add_business) { events.send(InvoiceEditEvent.OpenBusinessEvent) }
        invoice.documentClient == null -> showValidationDialog(
            R.string.text_client_must_be_added, R.string.text_all_add_client, ::addClient)
        else -> validateItems(invoice)
    }

    fun validateItems(invoice: Invoice): Invoice? =
        if (invoice.documentItems.isEmpty()) {
            // An invoice with a business and a client but no items stops here.
            showValidationDialog(R.string.text_item_must_be_added, R.string.text_add_items, ::addItem)
        } else {
            invoice
        }

    /** The recipient is the client; an invoice without one goes no further. */
    fun checkRecipient(invoice: Invoice): Invoice? = invoice.takeIf { it.documentClient != null }

    /** A signature is optional: the invoice passes with or without one. */
    fun checkSignature(invoice: Invoice): Invoice? = invoice

    /**
     * Always returns null, so a failing check can return this call directly as its result.
     */
    private fun showValidationDialog(title: Int, message: Int, action: () -> Unit): Invoice? {
        events.send(InvoiceEditEvent.ShowDialogEvent(title, ctx.getString(message), ctx.getString(R.string.text_add),
            ctx.getString(R.string.text_cancel), action, null))
        return null
    }

    /** Save: the checks, then the invoice is completed and saved (SaveInvoiceCoroutine). */
    fun validate() = launch(SaveInvoiceCoroutine(this))

    /**
     * If `updateInvoice` throws, `onInvoiceSaved` is not reached: the saved copy stays old and
     * `isModified` stays true.
     */
    suspend fun persistInvoice(invoice: Invoice) {
        invoiceUpdater.updateInvoice(invoice)
        onInvoiceSaved(invoice)
    }

    fun onInvoiceSaved(invoice: Invoice) {
        // A clone, so later edits to the working copy do not reach the saved copy that `close`
        // compares against.
        savedState = invoice.clone()
        isModified = false
        isNewInvoice = false
    }

    /** Closes at once when nothing changed, otherwise asks whether to drop the changes. */
    fun close() {
        // Uses `Invoice` equality. Changes made outside `change` are still caught by the
        // comparison even when `isModified` is false.
        if (!isModified && savedState == invoice) {
            events.send(InvoiceEditEvent.CloseEvent)
        } else {
            events.send(InvoiceEditEvent.BackEvent)
        }
    }

    fun onTutorialDismissed() {
        launch {
            // The step is advanced, stored and then rendered; a failing `saveTutorial` leaves the
            // step advanced in memory but not re-rendered.
            tutorial.step += 1
            saveTutorial(tutorial)
            refreshTutorial()
        }
    }

    fun refreshTutorial() {
        if (tutorial.isOn) {
            // The step is carried in a `TaxListState` with an empty list.
            tutorialStepState.postValue(InvoiceEditUiState.TaxListState(tutorial.step, emptyList()))
        }
    }

    private fun updateUi() {
        // Nothing is rendered before the invoice has loaded.
        val invoice = invoice ?: return
        val symbol = invoice.currency.symbol
        state.postValue(InvoiceEditUiState.TextState(ctx.getString(
            if (isNewInvoice) R.string.text_new_invoice else R.string.text_invoice)))
        // Shows the invoice number text, or the no-number text when the number is empty, then the
        // formatted issue date and the currency code.
        headerState.postValue(InvoiceEditUiState.DialogState(
            if (invoice.number.isNotEmpty()) ctx.getString(R.string.text_invoice_number, invoice.number) else ctx.getString(R.string.text_no_number),
            dateFormatter.format(invoice.issueDate), invoice.currency.code, null))
        val client = invoice.documentClient
        clientState.postValue(InvoiceEditUiState.SavingState(client?.name, client?.email, null))
        val company = invoice.documentLegalEntity
        // A logo URI is looked up only when the business has a logo; with no business, every field
        // is null and the flag is false.
        companyState.postValue(InvoiceEditUiState.PhotoState(company?.legalName, company != null, company?.email, null,
            company?.logo?.let { getLogoUri.getLogoUri(it) }))
        // The flag is true while the tutorial is on and its step is below `Tutorial.ITEM`.
        itemsState.postValue(InvoiceEditUiState.ItemsState(invoice.documentItems.toMutableList(), invoice.currency,
            tutorial.isOn && tutorial.step < Tutorial.ITEM))
        subtotalState.postValue(InvoiceEditUiState.SubtotalState(formatPrice.format(invoice.subtotal, symbol)))
        // An invoice without a discount shows a zero amount.
        discountState.postValue(InvoiceEditUiState.DiscountState(formatPrice.format(invoice.discount?.amount ?: Money.ZERO, symbol)))
        // A DateState is drawn as the total row's label (EditInvoiceStateRenderer: thirdValueRow).
        totalLabelState.postValue(InvoiceEditUiState.DateState(ctx.getString(R.string.total)))
        taxState.postValue(InvoiceEditUiState.AmountState(formatPrice.format(invoice.totalTax, symbol)))
        taxLabelState.postValue(InvoiceEditUiState.NoteState(taxLabel(invoice)))
        shippingState.postValue(InvoiceEditUiState.ShippingState(formatPrice.format(invoice.shippingAmount, symbol)))
        totalState.postValue(InvoiceEditUiState.TotalState(formatPrice.format(invoice.total, symbol)))
        noteState.postValue(InvoiceEditUiState.TitleState(invoice.note))
        photosState.postValue(InvoiceEditUiState.ColorState(invoice.photos.size))
        paymentInstructionsState.postValue(InvoiceEditUiState.NumberState(invoice.paymentInstructions))
        // The delete row is on only for an invoice that has been loaded or saved.
        deleteState.postValue(InvoiceEditUiState.PaidState(!isNewInvoice))
        // The flag is true for a new invoice, or while `isRequiredFieldsFilled` returns false.
        continueState.postValue(InvoiceEditUiState.ProgressState(isNewInvoice || !invoice.isRequiredFieldsFilled()))
    }

    /**
     * Only `ON_TOTAL` adds a name and rate: a tax named "VAT" gives "VAT (" plus the formatted
     * rate plus ")". A null or empty name falls back to the plain tax label.
     */
    private fun taxLabel(invoice: Invoice): String = when (invoice.taxType) {
        TaxType.NONE -> ctx.getString(R.string.text_tax)
        TaxType.PER_ITEM -> ctx.getString(R.string.text_tax_per_item)
        TaxType.ON_TOTAL -> "%s (%s)".format(invoice.tax.name?.takeIf { it.isNotEmpty() } ?: ctx.getString(R.string.text_tax),
            formatPercentage.formatOrNa(invoice.tax.rate))
    }
}
