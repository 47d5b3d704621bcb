/*
 * Computes a Money balance for one account and currency from the invoice DAO in InvoicesHolder.
 */
package app.invoice.flow

import app.invoices.InvoicesHolder
import data.dao.InvoiceDao
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

class BalanceLambda(
    private val fromDate: Long?,
    private val toDate: Long?,
    private val invoicesHolder: InvoicesHolder,
    private val currency: Currency,
    private val accountId: Int
) {
    suspend operator fun invoke(): Money {
        // With both dates set, it sums totals within that range. If either date is null, it sums
        // paid amounts for the currency instead, so a range with only one end is ignored.
        val amount =
            if (fromDate != null && toDate != null)
                (invoicesHolder.invoices as InvoiceDao).sumTotalsInRange(
                    accountId, fromDate, toDate, currency
                )
            else
                (invoicesHolder.invoices as InvoiceDao).sumPaidByCurrency(
                    currency, accountId
                )
        return Money(amount)
    }
}
