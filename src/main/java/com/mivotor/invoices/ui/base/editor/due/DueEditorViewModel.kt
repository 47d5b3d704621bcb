/*
 * Exposes one observable state for each of four due options, plus a one-shot event channel through
 * which the chosen DueType is published.
 */
package com.mivotor.invoices.ui.base.editor.due

import androidx.lifecycle.MutableLiveData
import com.mivotor.invoices.data.entities.DueType
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent

class DueEditorViewModel : SyncController2() {
    val onReceiptState by lazy { MutableLiveData<DueEditState>() }
    val nextDayState by lazy { MutableLiveData<DueEditState>() }
    val nextWeekState by lazy { MutableLiveData<DueEditState>() }
    val nextMonthState by lazy { MutableLiveData<DueEditState>() }

    val eventChannel by lazy { SingleLiveEvent<DueEvent>() }
    /**
     * Reading the lazy properties here creates all four at construction, so this list holds the
     * same LiveData objects as the named properties.
     */
    val states: List<MutableLiveData<out DueEditState>> = listOf(
        onReceiptState,
        nextDayState,
        nextWeekState,
        nextMonthState
    )

    /**
     * No state changes here; the choice only reaches whoever observes eventChannel.
     */
    fun selectDueType(dueType: DueType) {
        eventChannel.value = DueEvent.DueTypeSelected(dueType)
    }
}
