package com.mivotor.invoices.ui.base.editor.tax

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent

/**
 * Holds the tax editor's state and pushes one ShowSavedAction per UI change into the matching
 * LiveData.
 */
class EditTaxViewModel(val savedStateHandle: SavedStateHandle) : SyncController2() {
    /**
     * lateinit, so reading it before selectTaxType has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentTaxType: TaxType
    lateinit var tax: Tax
    var inclusive = false

    private val taxTypeEvents by lazy { MutableLiveData<ShowSavedAction>() }

    private val listVisibilityEvents by lazy { MutableLiveData<ShowSavedAction>() }

    private val nameEvents by lazy { MutableLiveData<ShowSavedAction>() }

    private val percentageEvents by lazy { MutableLiveData<ShowSavedAction>() }

    private val checkedEvents by lazy { MutableLiveData<ShowSavedAction>() }
    private val dismissEvents by lazy { MutableLiveData<ShowSavedAction>() }
    /**
     * Reading each lazy property here creates all six LiveData at construction. This list must
     * stay below their declarations, because initializers run top to bottom.
     */
    val allEvents = listOf<MutableLiveData<ShowSavedAction>>(
        taxTypeEvents,
        listVisibilityEvents,
        nameEvents,
        percentageEvents,
        checkedEvents,
        dismissEvents
    )

    val saveEvents by lazy { SingleLiveEvent<Any?>() }


    /**
     * The assignment must come first, because dismiss reads currentTaxType. The list is hidden
     * before the dismiss event is sent.
     */
    fun selectTaxType(taxType: TaxType) {
        currentTaxType = taxType
        taxTypeEvents.postValue(ShowSavedAction.TaxTypeSelected(taxType))
        listVisibilityEvents.postValue(ShowSavedAction.ListVisibilityChanged(false))
        dismiss()
    }

    fun dismiss() {
        // Reading currentTaxType fails when no tax type has been selected yet.
        val removed = currentTaxType == TaxType.NONE
        dismissEvents.postValue(ShowSavedAction.Dismiss())
    }

    /** The form's streams, observed together by the dialog. */
    val state: List<MutableLiveData<ShowSavedAction>> get() = allEvents

    /** Results: Created answers the document editor, Updated the tax settings screen. */
    val events by lazy { SingleLiveEvent<PaymentsEvent>() }

    /** The dialog's clicks (AlreNexEvent), handled by the dialog. */
    val eventLiveData by lazy { SingleLiveEvent<AlreNexEvent>() }

    /** The tax being edited; the name and rate are written into it as the user types. */
    val currentTax: Tax get() = tax

    /** The inclusive switch's state, applied by refresh. */
    var checked = false

    /**
     * Starts the editor on a copy of the given tax (an empty one when there is none), its type and
     * whether the tax is included in the prices, and shows them all.
     */
    fun setCurrent(tax: Tax?, type: TaxType, included: Boolean) {
        this.tax = tax?.copy() ?: Tax()
        currentTaxType = type
        inclusive = included
        checked = included
        taxTypeEvents.postValue(ShowSavedAction.TaxTypeSelected(type))
        listVisibilityEvents.postValue(ShowSavedAction.ListVisibilityChanged(false))
        nameEvents.postValue(ShowSavedAction.NameChanged(this.tax.name))
        percentageEvents.postValue(ShowSavedAction.PercentageChanged(this.tax.rate))
        checkedEvents.postValue(ShowSavedAction.InclusiveChanged(included))
    }

    /** Applies the switch's state. */
    fun refresh() {
        inclusive = checked
        checkedEvents.postValue(ShowSavedAction.InclusiveChanged(inclusive))
    }

    /** Keeps the rate typed into the percentage field. */
    fun onPercentageChanged(rate: Double) {
        tax.rate = rate
    }

    /** Shows or hides the list of tax types. */
    fun toggleTypesList(visible: Boolean) {
        listVisibilityEvents.postValue(ShowSavedAction.ListVisibilityChanged(visible))
    }

    /** Hands the edited tax, its type and the inclusive flag back to the document editor. */
    fun save() {
        events.setValue(PaymentsEvent.Created(tax, currentTaxType, inclusive))
    }
}
