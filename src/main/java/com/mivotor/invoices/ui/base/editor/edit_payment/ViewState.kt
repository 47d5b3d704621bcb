/*
 * Partial screen updates for the payment editor. Each subclass carries the data for one widget,
 * and the fragment's updateUI applies whichever arrives. Empty changes nothing.
 */
package com.mivotor.invoices.ui.base.editor.edit_payment

import androidx.annotation.StringRes
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import app.viewmodel.UiState

sealed class ViewState : UiState() {
    class Empty : ViewState()

    class ValueState(val text: String?) : ViewState()

    class PriceState(val amount: Money, val currency: Currency) : ViewState()

    class DateState(val date: String) : ViewState()

    class TitleState(@StringRes val titleRes: Int) : ViewState()

    class DeleteVisibility(val visible: Boolean) : ViewState()
}
