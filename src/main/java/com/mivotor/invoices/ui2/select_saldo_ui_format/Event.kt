/*
 * Events the format selection dialog handles, each carrying the chosen formatter.
 */
package com.mivotor.invoices.ui2.select_saldo_ui_format

import app.format.UiFormatter

sealed class Event {
  class FormatSelected(
    val uiFormat: UiFormatter
  ) : Event()
}
