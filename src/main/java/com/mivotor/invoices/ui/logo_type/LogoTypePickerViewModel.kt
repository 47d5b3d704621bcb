/*
 * Holds what LogoTypePickerFragment shares across view recreation: the layout mode, the event
 * LiveData, the analytics hub, and the flag it checks in onResume.
 */
package com.mivotor.invoices.ui.logo_type

import analytics.AnalyticsHub
import androidx.lifecycle.MutableLiveData
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.ui.logo_type.LogoTypeOption as ViewState
import com.mivotor.invoices.ui.logo_type.LogoTypeState as Event

class LogoTypePickerViewModel(analyticsCore: AnalyticsHub) : SyncController2() {

    val viewStateLiveData: MutableLiveData<ViewState> by lazy { MutableLiveData() }
    val eventLiveData: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }

    val analytics = analyticsCore
    /**
     * Only ever set to true, by the generate click.
     */
    var logoPickerPending = false
}
