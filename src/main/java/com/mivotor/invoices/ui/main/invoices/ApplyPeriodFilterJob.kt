/*
 * Applies the period filter the user chose on the invoice list, as a suspend job run with a
 * coroutine scope.
 */
package com.mivotor.invoices.ui.main.invoices

import app.ext.nowUtc
import kotlinx.coroutines.CoroutineScope

internal class ApplyPeriodFilterJob(
    private val period: Int,
    private val model: InvoicesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Period 6 lets the user pick the range instead of saving a preset
        if (period == 6) {
            // If no custom range is stored yet, a missing start or end falls back to the current
            // UTC time in millis, so the picker opens on now.
            model.events().postValue(InvoicesEvent.SelectDateRangeEvent(
                model.periodFilter.startDate ?: nowUtc().millis,
                model.periodFilter.endDate ?: nowUtc().millis
            ))
        } else {
            // Changes the view model's shared filter in place. Clearing the custom dates lets the
            // preset period take effect, and only then is the filter saved.
            model.periodFilter.let {
                it.filterDate = period
                it.startDate = null
                it.endDate = null
                model.setInvoicePeriodFilter.setInvoicesPeriodFilter(it)
            }
            // Reloads only after the new filter is saved, so the list uses it.
            model.loadInvoices(true)
        }
    }
}
