package com.mivotor.invoices.ui.main.invoices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saldo.utils.entities.Money

/**
 * Recalculates total invoice amounts based on the current filter date range.
 * Updates: self.totalAmount and the balance LiveData.
 */
internal suspend fun loadInvoiceTotals(
    self: InvoicesViewModel,
) {
    val currency = self.currentCurrencyFilter

    // Without a currency the total is zero and no totals query runs.
    self.totalAmount = if (currency == null) {
        Money.ZERO
    } else {
        val totalsRepository = self.getInvoicesTotalAmount
        // Filter 5 has no date range: totals are taken over all dates
        if (self.periodFilter.filterDate != 5) {
            val dateRange = InvoicesViewModel.periodRange(self, self.periodFilter.filterDate)
            val fromTs = dateRange.first.toLong()
            val toTs = dateRange.second.toLong()
            val clientFilter = self.selectedPeriod
            // Totals run on the IO dispatcher, limited to the period's timestamps and the client
            // filter.
            withContext(Dispatchers.IO, CalculateTotals(fromTs, toTs, totalsRepository, currency, clientFilter))
        } else {
            val clientFilter = self.selectedPeriod
            // Null bounds leave the date range open, so totals cover every date.
            withContext(Dispatchers.IO, CalculateTotals(null, null, totalsRepository, currency, clientFilter))
        }
    }
    // The balance text is formatted from the stored total and read after it is assigned, so it
    // shows the value just computed.
    self.totalLive.postValue(InvoicesEvent2.UpdateBalance(
        text = self.formatPrice.format(self.totalAmount, self.currentCurrencyFilter?.symbol),
        isError = self.currentCurrencyFilter != null
    ))
}
