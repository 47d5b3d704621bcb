/*
 * Results of the tax editor; save emits Created carrying the edited tax, its type and the
 * inclusive flag as changed.
 */
package com.mivotor.invoices.ui.base.editor.tax

import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType

sealed class PaymentsEvent {
    class Idle : PaymentsEvent()
    class Created(val tax: Tax, val taxType: TaxType, val changed: Boolean) : PaymentsEvent()
    class Updated(val tax: Tax, val taxType: TaxType, val changed: Boolean) : PaymentsEvent()
}
