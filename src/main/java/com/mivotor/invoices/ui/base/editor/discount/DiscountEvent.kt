/*
 * Models the discount editor's user inputs as three events: the on/off toggle, a new percentage or
 * a new money sum.
 */
package com.mivotor.invoices.ui.base.editor.discount

import saldo.utils.entities.Money
import app.viewmodel.UiState

sealed class DiscountEvent : UiState() {
    class ToggleChanged(val enabled: Boolean) : DiscountEvent()
    class PercentChanged(val percent: Double) : DiscountEvent()
    class SumChanged(val sum: Money) : DiscountEvent()
}
