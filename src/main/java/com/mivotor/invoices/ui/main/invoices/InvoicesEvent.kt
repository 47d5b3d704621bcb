/*
 * Events the invoice list screen posts for the UI, cases of one sealed hierarchy.
 */
package com.mivotor.invoices.ui.main.invoices

import saldo.utils.entities.Currency

sealed class InvoicesEvent {
    object ShowEmptyEvent : InvoicesEvent()
    class SelectPeriodEvent(
        @JvmField
        val index: Int
    ) : InvoicesEvent()

    /**
     * Both ends are epoch millis, as `ApplyPeriodFilterJob` passes them.
     */
    class SelectDateRangeEvent(
        @JvmField
        val startDate: Long,
        @JvmField
        val endDate: Long
    ) : InvoicesEvent()

    /**
     * `currency` may be null.
     */
    class SelectCurrencyEvent(@JvmField val currency: Currency?) : InvoicesEvent()
    class OpenInvoiceEvent(@JvmField val invoiceId: String) : InvoicesEvent()
    class DeleteInvoiceEvent(val invoiceId:String) : InvoicesEvent()
    /**
     * `place` is the same fixed string for every instance.
     */
    class AddInvoiceEvent : InvoicesEvent() {
        val place = "plus"
    }

    object RefreshEvent : InvoicesEvent()
    object OpenFilterEvent : InvoicesEvent()
}
