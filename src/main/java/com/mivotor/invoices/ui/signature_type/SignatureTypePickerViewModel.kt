/*
 * Holds the state for picking a signature type: a lazily created LiveData of actions, a one-shot
 * event of nullable type states, the injected analytics hub and a selection flag, with no methods
 * of its own.
 */
package com.mivotor.invoices.ui.signature_type

import analytics.AnalyticsHub
import androidx.lifecycle.MutableLiveData as O_2
import javax.inject.Inject
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent

@Deprecated("Use select signature")
class SignatureTypePickerViewModel @Inject constructor(analyticsCore: AnalyticsHub) :
    SyncController2() {
    val stateLiveData: O_2<SignatureTypeAction> by lazy {
        O_2<SignatureTypeAction>()
    }

    val analytics = analyticsCore

    val typeLiveData: SingleLiveEvent<SignatureTypeState?> by lazy {
        SingleLiveEvent<SignatureTypeState?>()
    }

    var selectionMade = false


}
