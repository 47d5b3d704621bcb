/*
 * Holds the lazily created single-delivery event stream that the selection dialog observes.
 */
package com.mivotor.invoices.ui2.select_saldo_ui_format

import androidx.lifecycle.SavedStateHandle
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent

class SelectSaldoUIFormatViewModel(savedStateHandle: SavedStateHandle) : SyncController2() {
  val events by lazy { SingleLiveEvent<Event>() }
}
