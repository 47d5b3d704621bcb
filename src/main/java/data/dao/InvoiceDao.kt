/*
 * Declares the invoice store: number checks, saves of invoices and their payments, bulk inserts,
 * counts, Long sums filtered by status, dates and currency, and paging sources of InvoiceData rows
 * by currency, date range or query.
 */
package data.dao

import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Payment
import io.reactivex.Single
import saldo.utils.entities.Currency

interface InvoiceDao {
    /* ── Invoice Entity ─────────────────────────────── */

    fun existsByNumber(number: String, docId: String): Boolean

    fun getLastNumber(): String?

    fun invoicesPagingSourceInRange(currency: Currency?, from: Long, to: Long): PagingSource<Int, InvoiceData>

    fun listCurrencies(): List<Currency>

    fun invoicesPagingSourceByCurrency(currency: Currency?): PagingSource<Int, InvoiceData>

    fun observeInvoicesForClient(client: Client): Single<Client>

    fun saveInvoice(invoice: Invoice)

    fun listInvoiceNumbers(): ArrayList<Invoice>

    fun listInvoiceIds(): ArrayList<Invoice>

    fun insertInvoices(invoices: List<Invoice>)

    fun findInvoiceByNumber(invoiceId: String): Invoice

    fun countInvoices(): Int

    fun sumTotalsInRange(status: Int, from: Long, to: Long, currency: Currency): Long

    /**
     * OverdueInvoicesSource returns this answer as is, and the overdue-invoices alarm asks it
     * before notifying.
     */
    fun hasInvoices(): Boolean

    /**
     * Suspending call: the invoices changed after the given time.
     */
    suspend fun getInvoicesPage(updatedAfter: Long): List<Invoice>

    fun sumPaidByCurrency(currency: Currency, status: Int): Long

    fun savePayments(invoiceId: String, payments: List<Payment>)

    fun invoicesPagingSourceByQuery(query: String): PagingSource<Int, InvoiceData>

    fun hasInvoiceNumber(clientId: String): Boolean
}
