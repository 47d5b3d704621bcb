package com.mivotor.invoices.ui.main.invoices

import data.dao.InvoiceDao
import kotlinx.coroutines.CoroutineScope
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * Sums the invoices of one currency and status tab; with both bounds null the sum covers every
 * date.
 */
internal class CalculateTotals(
    private val from: Long?,
    private val to: Long?,
    private val totalsRepository: InvoiceDao,
    private val currency: Currency,
    private val status: Int,
) : suspend (CoroutineScope) -> Money {

    override suspend fun invoke(scope: CoroutineScope): Money = Money(
        if (from == null || to == null) totalsRepository.sumPaidByCurrency(currency, status)
        else totalsRepository.sumTotalsInRange(status, from, to, currency)
    )
}
