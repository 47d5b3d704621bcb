/*
 * Backs the screen that adds or edits one line item of a document, keeping a working copy of the
 * item in the SavedStateHandle. On construction it reads the incoming item and editor settings
 * from the handle, clones the item, and pushes its fields into a set of LiveData states. Later
 * edits change the copy and call recalculateAndBind to refresh the amounts and every state.
 * saveItem hands the copy to the items repository and reports the outcome through the single-event
 * channel, choosing the event by whether the item is new.
 */
package com.mivotor.invoices.ui.base.editor.item

import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.holders.ItemsHolder as GetAutocompleteItems
import domain.calculation.DocumentItemCalculator as ReCalculateDocumentItemAmounts
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import app.currency.GetSystemCurrency
import app.items.ItemsRepositoryHolder as SaveItemByDocItem
import app.di.AppUtils.handleError
import saldo.utils.entities.Currency
import app.ui.support.SyncController2 as SyncController
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable

class EditDocumentItemViewModel(
        context: Context,
        val savedStateHandle: SavedStateHandle,
        val analyticsCore: AnalyticsHub,
        private val getCurrency: GetSystemCurrency,
        val getAutocompleteItems: GetAutocompleteItems,
        private val reCalculateDocumentItemAmounts: ReCalculateDocumentItemAmounts,
        private val saveItemByDocItem: SaveItemByDocItem
) : SyncController() {

    private val contextLazy by lazy { context }

    // UI States
    private val itemNameState by lazy { MutableLiveData<ItemEditorState>() }
    private val descriptionState by lazy { MutableLiveData<ItemEditorState>() }
    private val priceState by lazy { MutableLiveData<ItemEditorState>() }
    private val quantityState by lazy { MutableLiveData<ItemEditorState>() }
    private val totalState by lazy { MutableLiveData<ItemEditorState>() }
    private val extraState by lazy { MutableLiveData<ItemEditorState>() }
    private val validState by lazy { MutableLiveData<ItemEditorState>() }
    private val isNotNewState by lazy { MutableLiveData<ItemEditorState>() }
    private val titleState by lazy { MutableLiveData<ItemEditorState>() }
    private val discountEnabledState by lazy { MutableLiveData<ItemEditorState>() }
    private val discountPercentState by lazy { MutableLiveData<ItemEditorState>() }
    private val discountAmountState by lazy { MutableLiveData<ItemEditorState>() }
    private val discountInvalidState by lazy { MutableLiveData<ItemEditorState>() }
    private val resetEventState by lazy { MutableLiveData<ItemEditorState>() }

    // Tax UI states
    private val taxableState by lazy { MutableLiveData<ItemEditorState>() }
    private val taxPerItemState by lazy { MutableLiveData<ItemEditorState>() }
    private val taxNameState by lazy { MutableLiveData<ItemEditorState>() }
    private val taxRateState by lazy { MutableLiveData<ItemEditorState>() }
    private val taxLabelState by lazy { MutableLiveData<ItemEditorState>() }
    val optionsState by lazy { MutableLiveData<ItemEditorState>() }

    val eventChannel by lazy { SingleLiveEvent<ItemEditorEvent>() }
    /**
     * Reading each lazy property here creates all twenty LiveData when the view model is built, so
     * the lazy delegates above defer nothing.
     */
    val states = listOf(itemNameState, descriptionState, priceState, quantityState, totalState, extraState, validState, isNotNewState, titleState, discountEnabledState, discountPercentState, discountAmountState, discountInvalidState, resetEventState, taxableState, taxPerItemState, taxNameState, taxRateState, taxLabelState, optionsState)
    /**
     * Holds whether the discount toggle is on. It starts as whether the item arrived with a
     * discount, and saveItem drops the discount when it is false.
     */
    var hasDiscount = false

    init {
        // Analytics
        analyticsCore.sendEvent("item_shown") { put("document", "place") }

        // whether this is a new or existing item
        val isNew = savedStateHandle.get<DocumentItem>("Editor.DOC_ITEM_EXTRA") == null
        savedStateHandle.set("isNewItem", isNew)

        // item from state-handle or empty document item
        if (isNewItem()) {
            savedStateHandle.set("Editor.DOC_ITEM_EXTRA", DocumentItem(order = 0))
        }

        // Only the first construction clones. When the handle already has a working copy, its
        // edits are kept instead of being reset, and DOC_ITEM_EXTRA stays the untouched original
        // that updateTax falls back to.
        if (!savedStateHandle.contains("documentItem")) {
            savedStateHandle.set("documentItem", savedStateHandle.get<DocumentItem>("Editor.DOC_ITEM_EXTRA")?.clone())
        }

        // if the item name is blank, call add item event
        if (getDocumentItem()?.itemName?.isBlank() == true) {
            getEvents().setValue(ItemEditorEvent.AddItemEvent)
        }
        launchOnMain {
            loadItems()
        }

        val titleText = if (isNewItem()) {
            contextLazy.getString(R.string.add_item)
        } else {
            contextLazy.getString(R.string.text_edit_item)
        }
        titleState.setValue(ItemEditorState.TitleState(titleText))

        // Runs only when a working copy exists; with a null item no field state is set.
        getDocumentItem()?.let {
            hasDiscount = it.discount != null
            bindItemFields(it)
            bindTaxFields(it)
            bindDiscount(it)
            bindValidation(it)
        }
    }

    /**
     * Done is enabled only for a non-empty name, a tax rate of at most 100 and a discount
     * percentage of at most 100, with a missing rate or percentage counted as 0. For example, a
     * named item with tax rate 120 gives fullyValid false. The discount check reads the percentage
     * whatever the discount type.
     */
    fun bindValidation(item: DocumentItem) {
        val eventValid = item.itemName.isNotEmpty()
        // The elvis binds tighter than >, so this reads (rate ?: 0.0) > 100.0.
        val taxInvalid = item.tax != null && item.tax?.rate ?: 0.0 > 100.0
        val discountInvalid = item.discount != null && item.discount?.percentage ?: 0.0 > 100.0
        val fullyValid = eventValid && !taxInvalid && !discountInvalid
        validState.setValue(ItemEditorState.TopBarDoneState(fullyValid, isNewItem()))
        isNotNewState.setValue(ItemEditorState.DeleteButtonState(!isNewItem()))
        resetEventState.setValue(ItemEditorState.ResetState())

        // validation state for discount
        discountInvalidState.setValue(ItemEditorState.DiscountErrorState(discountInvalid))
    }

    /**
     * Uses the editor tax type (ON_TOTAL when absent), the tax-included flag (false when absent)
     * and the document-wide tax from the handle. The calculator's return value is not used, and
     * the same item is then rebound to all states.
     */
    fun recalculateAndBind(item: DocumentItem) {
        reCalculateDocumentItemAmounts.calculateItem(
                item,
                taxType = getTaxType(),
                taxIncluded = savedStateHandle.get<Boolean>("Editor.TAX_INCLUDED_EXTRA") ?: false,
                common = savedStateHandle.get<Tax>("Editor.TAX_EXTRA")
        )

        bindItemFields(item)
        bindTaxFields(item)
        bindDiscount(item)
        bindValidation(item)
    }

    private fun bindItemFields(item: DocumentItem) {
        itemNameState.setValue(ItemEditorState.TextState(item.itemName))
        descriptionState.setValue(ItemEditorState.NoteTextState(item.description))
        // Price and total are both shown in the document currency from getCurrentCurrency.
        priceState.setValue(ItemEditorState.UnitPriceState(item.price, getCurrentCurrency()))
        quantityState.setValue(ItemEditorState.DoubleValueState(item.qty))
        totalState.setValue(ItemEditorState.PriceState(item.total, getCurrentCurrency()))
    }

    fun bindTaxFields(item: DocumentItem) {
        taxableState.setValue(ItemEditorState.TaxToggleState(item.taxable))
        // The tax name row is visible only for a taxable item under per-item tax.
        taxPerItemState.setValue(ItemEditorState.TaxNameVisibilityState(item.taxable && getTaxType() == TaxType.PER_ITEM))
        taxNameState.setValue(ItemEditorState.TaxNameState(item.tax?.name))
        taxRateState.setValue(ItemEditorState.PercentageState(item.tax?.rate))

        // Taxable with ON_TOTAL gives the invoice-tax text, and taxable with PER_ITEM gives the
        // tax-included tip or the added-to-total text. Any other taxable case gives null. A
        // non-taxable item gets the tax-free text unless the tax type is NONE.
        val label = if (item.taxable) when (getTaxType()) {
            TaxType.ON_TOTAL -> R.string.apply_tax_to_invoice
            TaxType.PER_ITEM -> if (savedStateHandle.get<Boolean>("Editor.TAX_INCLUDED_EXTRA") ?: false)
                R.string.enter_prices_tax_included_tip
            else R.string.the_tax_will_be_added_to_the_line_total
            else -> null
        } else when (getTaxType()) {
            TaxType.NONE -> null
            else -> R.string.this_line_will_be_tax_free
        }

        taxLabelState.setValue(ItemEditorState.TaxLabelState(label))
    }

    /**
     * Updates the tax of the edited document item with the given block
     */
    fun updateTax(body: (Tax.() -> Unit)) {
        // A Tax is created first so the block always has a receiver. No state is rebound here; the
        // UI changes only when a bind method runs afterwards.
        getDocumentItem()?.let { item ->
            if (item.tax == null) {
                item.tax = Tax()
            }
            item.tax?.let { body(it) }

            // An empty tax is replaced by the original item's tax if that one is empty too, otherwise removed
            if (item.tax?.isNotEmpty() == false) {
                item.tax = savedStateHandle.get<DocumentItem>("Editor.DOC_ITEM_EXTRA")?.tax?.takeUnless { it.isNotEmpty() }
            }

        }
    }

    /**
     * Calculate discount
     */
    fun bindDiscount(item: DocumentItem) {
        // The toggle follows hasDiscount, not item.discount, so a stored discount can remain while
        // the toggle is off.
        discountEnabledState.setValue(ItemEditorState.DiscountToggleState(hasDiscount))
        // Both inputs get values, and active marks the one matching the discount type. A null
        // discount leaves both inactive with null values.
        discountPercentState.setValue(
            ItemEditorState.DiscountPercentageState(
                percentage = item.discount?.percentage,
                active = item.discount?.type == DiscountType.PERCENTAGE
            )
        )

        discountAmountState.setValue(
            ItemEditorState.DiscountFixedPriceState(
                price = item.discount?.amount,
                currency = getCurrentCurrency(),
                active = item.discount?.type == DiscountType.AMOUNT
            )
        )
    }

    /**
     * Get current currency from current state handle, or the default currency
     */
    fun getCurrentCurrency(): Currency {
        // A currency passed in to the editor wins; otherwise the system currency from
        // GetSystemCurrency is used.
        return savedStateHandle.get<Currency>("Editor.CURRENCY_EXTRA")
                ?: getCurrency()
    }

    /**
     * Get Document item from savedStateHandle
     */
    fun getDocumentItem(): DocumentItem? {
        // Returns the working copy, not DOC_ITEM_EXTRA. updateTax and saveItem both act on this
        // object.
        return savedStateHandle.get<DocumentItem>("documentItem")
    }

    /**
     * Event state receiver
     */
    fun getEvents(): SingleLiveEvent<ItemEditorEvent> {
        return eventChannel
    }

    fun getTaxType(): TaxType {
        // Without a stored tax type the editor behaves as ON_TOTAL.
        return savedStateHandle.get<TaxType>("Editor.TAX_TYPE_EXTRA") ?: TaxType.ON_TOTAL
    }

    /**
     * Get if this item is a new item or an existing one
     */
    fun isNewItem(): Boolean {
        // Defaults to false if read before init stores the flag.
        return savedStateHandle.get<Boolean>("isNewItem") ?: false
    }

    /**
     * Saves the edited item
     */
    fun saveItem() {

        val item = getDocumentItem() ?: return
        // With the toggle off, or with a discount that is zero, the item is saved without a
        // discount. A discount that is kept is stored as a copy.
        val discountItem: Discount? = if (hasDiscount) {
            item.discount?.takeIf { it.isNotZero() }?.copy()
        } else null
        item.discount = discountItem

        // The document id is an empty string when none was passed in.
        val saveAccount = saveItemByDocItem.itemsRepository.observeItemsForDocument(item, savedStateHandle.get<String>("Editor.ID_EXTRA") ?: "")
        // The callback passes any error to handleError and then still emits the result event and
        // the analytics event.
        subscribeObservable(saveAccount) { _, error ->
            handleError(error)

            if (isNewItem()) {
                getEvents().setValue(ItemEditorEvent.ItemSelectedEvent(item))
            } else {
                // A position of -1 is sent when none was passed in.
                val position: Int = savedStateHandle.get<Int>("Editor.ITEM_POS_EXTRA") ?: -1
                getEvents().setValue(ItemEditorEvent.ItemPositionEvent(item, position))
            }
            analyticsCore.sendEvent("item_saved", EmptyPropertiesBlock)
        }
    }
}
