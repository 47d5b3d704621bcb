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
}
