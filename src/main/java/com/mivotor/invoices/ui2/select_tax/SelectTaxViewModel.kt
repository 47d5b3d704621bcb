/*
 * Keeps the tax sheet's state and publishes it as view updates. The current tax, tax type and
 * inclusive flag live in the SavedStateHandle through delegates keyed by property name. The
 * constructor seeds them from the Arguments.* entries. selectTaxType, showTaxTypes and setIncluded
 * change state and post to the LiveData instances gathered in allEvents. setName and setRate only
 * change the stored tax.
 */
package com.mivotor.invoices.ui2.select_tax

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SelectTaxViewModel(
    savedStateHandle: SavedStateHandle
) : SyncController2() {

    // region ui update properties
    private val taxTypeEvents by lazy { MutableLiveData<SelectTaxUiUpdate>() }
    private val inclusiveEvents by lazy { MutableLiveData<SelectTaxUiUpdate>() }
    private val rateEvents by lazy { MutableLiveData<SelectTaxUiUpdate>() }
    private val nameEvents by lazy { MutableLiveData<SelectTaxUiUpdate>() }
    private val includedEvents by lazy { MutableLiveData<SelectTaxUiUpdate>() }
    private val refreshEvents by lazy { MutableLiveData<SelectTaxUiUpdate>() }

    /**
     * Each kind of update gets its own LiveData because postValue delivers only the latest pending
     * value of a LiveData. With one shared stream, NameText posted just before RateText would be
     * dropped. Building this list also creates every lazy instance.
     */
    val allEvents: List<MutableLiveData<SelectTaxUiUpdate>> = listOf(
        taxTypeEvents,
        inclusiveEvents,
        rateEvents,
        nameEvents,
        includedEvents,
        refreshEvents
    )
    // endregion

    // region one-time events
    val messageEvents by lazy { SingleLiveEvent<Any>() }

    // endregion

    // region state properties

    var currentTax by TaxProperty(savedStateHandle, Tax())
        private set
    private var currentTaxType by TaxTypeProperty(savedStateHandle, TaxType.ON_TOTAL)
    private var currentTaxIncluded by IncludedProperty(savedStateHandle)

    // endregion

    // region init block

    init {
        // The argument tax is copied, so setName and setRate change the copy rather than the
        // argument instance.
        val taxArg = savedStateHandle.get<Tax>("Arguments.TAX_OBJECT")?.copy()
        val taxTypeArg = savedStateHandle.get<TaxType>("Arguments.TAX_TYPE")
        val choose = savedStateHandle.get<Boolean>("Arguments.TAX_INCLUDED_FLAG")

        taxArg?.let { currentTax = it }
        // This goes through selectTaxType so that restoring the type also posts TypeSelected and
        // hides the type list.
        taxTypeArg?.let { selectTaxType(it) }
        choose?.let { currentTaxIncluded = it }

        nameEvents.postValue(SelectTaxUiUpdate.NameText(currentTax.name))
        includedEvents.postValue(SelectTaxUiUpdate.InclusiveChecked(currentTaxIncluded))
        rateEvents.postValue(SelectTaxUiUpdate.RateText(currentTax.rate))
        // The refresh posted by selectTaxType above ran before the inclusive flag was restored.
        // Because postValue coalesces, this later post replaces it with a value that uses the
        // restored flag.
        refresh()
    }

    // endregion

    // region public methods

    fun selectTaxType(taxType: TaxType) {
        currentTaxType = taxType
        taxTypeEvents.postValue(SelectTaxUiUpdate.TypeSelected(taxType))
        // Picking a type closes the type list.
        inclusiveEvents.postValue(SelectTaxUiUpdate.TaxTypesVisible(false))
        refresh()
    }

    fun showTaxTypes() {
        inclusiveEvents.postValue(SelectTaxUiUpdate.TaxTypesVisible(true))
    }

    /** A blank name is stored as null, any other is trimmed (as in the tax editor). */
    fun setName(name: String?) {
        currentTax = currentTax.also { it.name = if (name.isNullOrBlank()) null else name.trim() }
    }

    fun setRate(rate: Double) {
        // Assigning back is what stores the changed tax in the SavedStateHandle. Before the first
        // assignment, the getter returns defaultValue, which is not held in the handle.
        currentTax = currentTax.also { it.rate = rate }
    }

    fun setIncluded(included: Boolean) {
        currentTaxIncluded = included
        refresh()
    }

    /**
     * The flag is true only when the type is not PER_ITEM and the tax is included. For example,
     * ON_TOTAL with included true gives true, and PER_ITEM always gives false.
     */
    fun refresh() {
        refreshEvents.postValue(
            SelectTaxUiUpdate.Refresh(currentTaxType != TaxType.PER_ITEM && currentTaxIncluded)
        )
    }

    // endregion

    // region saved state value delegates

    private class TaxProperty(
        private val savedStateHandle: SavedStateHandle,
        private val defaultValue: Tax
    ) : ReadWriteProperty<Any, Tax> {
        /**
         * Keys are the property names, such as currentTax, and are kept apart from the Arguments.*
         * keys read in init.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): Tax {
            return savedStateHandle.get<Tax>(property.name) ?: defaultValue
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Tax) {
            savedStateHandle[property.name] = value
        }
    }

    private class TaxTypeProperty(
        private val savedStateHandle: SavedStateHandle,
        private val defaultValue: TaxType
    ) : ReadWriteProperty<Any, TaxType> {
        override fun getValue(thisRef: Any, property: KProperty<*>): TaxType {
            return savedStateHandle.get<TaxType>(property.name) ?: defaultValue
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: TaxType) {
            savedStateHandle[property.name] = value
        }
    }

    private class IncludedProperty(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            // When nothing is stored, the tax counts as included.
            return savedStateHandle.get<Boolean>(property.name) ?: true
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle[property.name] = value
        }
    }

    // endregion
}
