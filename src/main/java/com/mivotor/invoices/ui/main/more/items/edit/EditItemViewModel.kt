/*
 * Holds the edit-item screen's state in SavedStateHandle. The item being edited is stored under
 * "item", next to the original under "ItemEditor.ITEM_EXTRA". Each field's display value goes as
 * an ItemEditEvent into its own LiveData, and viewState merges them all. Construction runs in a
 * fixed order: it derives the new-item flag, creates a blank Item if none was passed, stores the
 * working item, then publishes the title, the button and the fields. checkItemChanged compares the
 * working item with the original to pick between closing and asking the user.
 */
package com.mivotor.invoices.ui.main.more.items.edit

import app.accounting.AccountingPreferences
import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle as Z_2
import app.holders.ItemsHolder
import app.items.LoadItemsCoroutine
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.ui.main.more.items.edit.EditItemAction as ClientEvent
import com.mivotor.invoices.ui.main.more.items.edit.EditItemAction.Cancel as ItemEventClose
import com.mivotor.invoices.ui.main.more.items.edit.EditItemAction.FocusPrice as ItemEventSetPrice
import com.mivotor.invoices.ui.main.more.items.edit.EditItemAction.Dismiss as ItemEventShowDialog
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.BarcodeChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.CodeChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.ItemsLoaded
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.NameChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.NoteChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.PriceChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.QuantityChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.Saved
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.TaxableChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.TitleChanged
import estimate.html.ItemsOrEstimatesHolder
import app.ui.support.SyncController2
import app.viewmodel.EventFlow as SingleLiveEvent

class EditItemViewModel(
    context: Context,
    val savedStateHandle: Z_2,
    val analyticsCore: AnalyticsHub,
    val saveItem: ItemsOrEstimatesHolder,
    val getAutocompleteItems: ItemsHolder,
    getSelectedAccountingEntityId: AccountingPreferences
) : SyncController2() {
    val context: Context by lazy { context }
    val title: O_2<ItemEditEvent> by lazy { O_2() }
    val description: O_2<ItemEditEvent> by lazy { O_2() }
    val name: O_2<ItemEditEvent> by lazy { O_2() }
    val price: O_2<ItemEditEvent> by lazy { O_2() }
    val nameError: O_2<ItemEditEvent> by lazy { O_2() }
    val doneButton: O_2<ItemEditEvent> by lazy { O_2() }
    val doneVisible: O_2<ItemEditEvent> by lazy { O_2() }
    val taxable: O_2<ItemEditEvent> by lazy { O_2() }
    val taxName: O_2<ItemEditEvent> by lazy { O_2() }
    val taxRate: O_2<ItemEditEvent> by lazy { O_2() }
    val autocompleteItems: O_2<ItemEditEvent> by lazy { O_2() }
    /**
     * These initializers read the lazy delegates above, so every source exists before viewState
     * registers it.
     */
    val liveDataSources = listOf(
        title,
        description,
        price,
        name,
        doneVisible,
        nameError,
        doneButton,
        taxable,
        taxName,
        taxRate,
        autocompleteItems
    )
    // One stream for the screen: every source's latest state reaches the fragment's single observer.
    val viewState = androidx.lifecycle.MediatorLiveData<ItemEditEvent>().apply {
        liveDataSources.forEach { source -> addSource(source) { value = it } }
    }
    val events: SingleLiveEvent<ClientEvent> by lazy { SingleLiveEvent() }

    init {
        analyticsCore.sendEvent("item_shown") {
            put("list", "place")
        }
        // This has to run before the extra is filled in below. Once a blank Item is stored there,
        // the extra is never null, and every screen would count as editing.
        savedStateHandle.set("isNewItem", savedStateHandle.get<Item>("ItemEditor.ITEM_EXTRA") == null)

        if (isNewItem) {
            savedStateHandle.set(
                "ItemEditor.ITEM_EXTRA",
                Item(accountingEntityId = getSelectedAccountingEntityId.getCurrentEntityId())
            )
        }
        // The value is set only when absent, so a restored handle that already holds "item" keeps
        // the user's edits. The stored value is the extra's clone(), held apart from the original
        // that checkItemChanged compares against.
        if (!savedStateHandle.contains("item")) {
            savedStateHandle.set("item", savedStateHandle.get<Item>("ItemEditor.ITEM_EXTRA")?.clone())
        }

        item?.apply {
            if (this.name.isBlank()) {
                events.send(ItemEventSetPrice.INSTANCE)
            }
        }

        launch {
            // postValue can be called from any thread, unlike the setValue used for the other
            // sources.
            autocompleteItems.postValue(ItemsLoaded(LoadItemsCoroutine(getAutocompleteItems)()))
        }

        updateTitle()
        updateDoneButton()
        loadItemFields()
        description.setValue(NameChanged(item?.description))
    }

    val item: Item?
        get() = savedStateHandle.get<Item>("item")

    val isNewItem: Boolean
        get() = savedStateHandle.get<Boolean>("isNewItem") ?: false

    /**
     * updateDoneButton reads this during init, before this initializer runs, and sees the JVM
     * default false.
     */
    var isSaving = false

    fun updateDoneButton() {
        item?.apply {
            // Example: the name "Bolt" with isSaving false enables the button, while an empty name
            // or a save in progress disables it. A new item gets the save label and an existing
            // one gets the done label.
            val enabled = this.name.isNotEmpty() && !isSaving
            val res = if (isNewItem) {
                context.getString(R.string.save)
            } else {
                context.getString(R.string.text_done)
            }
            doneButton.setValue(NoteChanged(res, enabled))
            doneVisible.setValue(Saved())
        }
    }

    override fun onCleared() {
        enqueueSyncLegacy(context)
    }

    /**
     * Edits the stored item's tax in place and updates no LiveData. A missing tax is created and
     * update runs on it. If the result is empty, the tax is reset. Example: an item with no
     * original tax whose edit leaves the tax empty ends with tax null. An item whose original tax
     * was itself empty gets that original object back.
     */
    fun updateTax(update: Tax.() -> Unit) {
        item?.apply {
            if (tax == null) {
                tax = Tax()
            }
            tax?.apply(update)

            tax?.apply {
                if (!isNotEmpty()) {
                    val initialTax = savedStateHandle.get<Item>("ItemEditor.ITEM_EXTRA")?.tax
                    // An emptied tax falls back to the original tax only when that one was empty as well
                    tax = if (initialTax != null && !initialTax.isNotEmpty()) {
                        initialTax
                    } else {
                        null
                    }
                }
            }
        }
    }

    fun checkItemChanged() {
        // The comparison uses Item's equals, so any difference it detects from the original sends
        // Dismiss instead of Cancel.
        if (savedStateHandle.get<Item>("ItemEditor.ITEM_EXTRA") == item) {
            events.send(ItemEventClose.INSTANCE)
        } else {
            events.send(ItemEventShowDialog.INSTANCE)
        }
    }

    fun loadItemFields() {
        item?.apply {
            this@EditItemViewModel.name.setValue(TitleChanged(this.name))
            this@EditItemViewModel.price.setValue(PriceChanged(this.price))
            loadTax(this)
        }
    }

    fun loadTax(i: Item) {
        // An item with no tax still posts CodeChanged and QuantityChanged, both carrying null.
        taxable.setValue(TaxableChanged(i.taxable))
        (i.tax?.name).apply {
            taxName.setValue(CodeChanged(this))
        }
        i.tax?.rate.apply {
            taxRate.setValue(QuantityChanged(this))
        }
    }

    fun updateTitle() {
        title.setValue(BarcodeChanged(if (isNewItem) {
            context.getString(R.string.add)
        } else {
            context.getString(R.string.text_edit_item)
        }))
    }
}
