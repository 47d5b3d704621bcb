/*
 * Carries one-off results from the options view model to its sheet.
 */
package com.mivotor.invoices.ui.base.editor.edit_payment.options

import com.mivotor.invoices.data.entities.PaymentMethodType

sealed class Event {
    class PaymentTypeSelected(val type: PaymentMethodType) : Event()
}
