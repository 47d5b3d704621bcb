/*
 * Commands the payment editor's view model sends to its fragment: return a payment to the caller,
 * open a picker, show an error, or close.
 */
package com.mivotor.invoices.ui.base.editor.edit_payment

import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.PaymentMethodType

sealed class Event {
    class Add(val payment: Payment) : Event()
    class Delete(val payment: Payment) : Event()
    class PickDate(val timestamp: Long) : Event()
    class PickType(val type: PaymentMethodType) : Event()

    object Close : Event()
    object ShowError : Event()
    object ConfirmDiscard : Event()
}
