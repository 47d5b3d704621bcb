/*
 * Implements InvoiceDao over the database's document and payment DAOs, turning InvoiceData rows
 * into Invoice objects on reads and building InvoiceData trees on writes. Currency filters choose
 * between two DAO queries: a null currency uses the unfiltered one, otherwise currency.code is
 * passed. Saving an invoice writes the InvoiceData with its client, legal entity, items and
 * payments, then replaces that invoice's payment rows through the payment DAO. Integer mode
 * arguments select among three aggregate queries.
 */
package app.reports

import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbDocumentItem
import com.mivotor.invoices.data.db.entities.DbPayment
import com.mivotor.invoices.data.db.entities.invoice.DbInvoice
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Payment
import data.dao.InvoiceDao
import io.reactivex.Single
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

class InvoiceRepository(db: Database) : InvoiceDao {

    /**
     * Document DAO for invoice reads and writes; ClientSaveTask also calls it directly through
     * this public property.
     */
    val invoiceDao = db.documentDao()
    /**
     * Used only by savePayments, to replace an invoice's payment rows.
     */
    val paymentDao = db.paymentDao()

    override fun getLastNumber(): String? = invoiceDao.nextDocumentNumber()

    override fun existsByNumber(number: String, docId: String): Boolean =
        invoiceDao.existsDocument(number, docId)

    override fun listInvoiceNumbers(): ArrayList<Invoice> =
        invoiceDao.getUnsyncedIds().mapTo(ArrayList()) { it.toInvoice() }

    override fun listCurrencies(): List<Currency> =
        invoiceDao.getPendingDocuments()

    override fun invoicesPagingSourceByCurrency(currency: Currency?): PagingSource<Int, InvoiceData> {
        // A null currency returns the unfiltered paging source; otherwise results are filtered by
        // the currency code.
        return if (currency == null) invoiceDao.getDocumentSettings()
        else invoiceDao.findDocumentByNumber(currency.code)
    }

    override fun hasInvoices(): Boolean {
        // Converts unsynced rows to Invoice and stops at the first whose statusTwo exactly equals
        // "Overdue"; an empty result gives false.
        return invoiceDao.getUnsyncedInvoices().any {
            it.toInvoice().statusTwo == "Overdue"
        }
    }

    override fun invoicesPagingSourceInRange(
        currency: Currency?,
        yearStart: Long,
        yearEnd: Long
    ): PagingSource<Int, InvoiceData> {
        // In the filtered call the currency code sits between yearStart and yearEnd, unlike this
        // method's parameter order.
        return if (currency == null) invoiceDao.getInvoiceTotals(yearStart, yearEnd)
        else invoiceDao.getInvoiceSummary(yearStart, currency.code, yearEnd)
    }

    override fun hasInvoiceNumber(clientId: String): Boolean =
        invoiceDao.getDocumentsForClient(clientId).isNotEmpty()

    override fun invoicesPagingSourceByQuery(query: String): PagingSource<Int, InvoiceData> =
        invoiceDao.getInvoiceDocument("%${query.lowercase()}%")

    override fun listInvoiceIds(): ArrayList<Invoice> =
        invoiceDao.getAllInvoiceData().mapTo(ArrayList()) { it.toInvoice() }

    override fun countInvoices(): Int = invoiceDao.countInvoices()

    override fun findInvoiceByNumber(invoiceId: String): Invoice =
        invoiceDao.getInvoiceData(invoiceId)!!.toInvoice()

    override fun observeInvoicesForClient(client: Client): Single<Client> =
        Single.fromCallable(ClientSaveTask(this, client))

    /**
     * Builds one InvoiceData whose invoice row and child rows are all keyed by invoice.id, then
     * calls savePayments so the payment table holds exactly invoice.payments for this id. A
     * missing discount stores Money(0), a percentage of 0.0 and a null input type; a null dueDate
     * stores null millis.
     */
    override fun saveInvoice(invoice: Invoice) = invoiceDao.saveInvoiceData(
        InvoiceData(
            invoice = DbInvoice(
                id = invoice.id,
                accountingEntityId = invoice.accountingEntityId,
                currencyCode = invoice.currency.code,
                currencySymbol = invoice.currency.symbol,
                discountAmount = invoice.discount?.amount ?: Money(0),
                discountInput = invoice.discount?.type?.toString(),
                discountPercentage = invoice.discount?.percentage ?: 0.0,
                dueDate = invoice.dueDate?.millis,
                dueType = invoice.dueType,
                taxType = invoice.taxType,
                issueDate = invoice.issueDate.millis,
                note = invoice.note,
                number = invoice.number,
                paymentInstructions = invoice.paymentInstructions,
                isPartialPaymentsAllowed = invoice.isPartialPaymentsAllowed,
                shippingAmount = invoice.shippingAmount,
                shippingTrackNumber = invoice.shippingTrackNumber,
                signature = invoice.signature,
                paidState = invoice.paidState,
                photos = invoice.photos,
                terms = invoice.terms,
                updatedAt = invoice.updatedAt,
                createdAt = invoice.createdAt,
                subtotal = invoice.subtotal,
                taxIncluded = invoice.taxIncluded,
                taxRate = invoice.tax.rate,
                total = invoice.total,
                sentState = invoice.sentState,
                archived = invoice.archived,
                shippingAddress = invoice.shippingAddress,
                taxes = invoice.taxes,
                history = invoice.docHistory,
                template = invoice.template,
                uiFormatter = invoice.uiFormatter
            ),
            documentClient = invoice.documentClient?.toDbDocumentClient(invoice.id),
            documentLegalEntity = invoice.documentLegalEntity?.toDbDocumentLegalEntity(invoice.id),
            documentItems = invoice.documentItems.map {
                // Each item gets docId = invoice.id, linking it to the invoice row; the item's
                // taxable flag maps to isTaxable.
                DbDocumentItem(
                    itemName = it.itemName,
                    docId = invoice.id,
                    total = it.total,
                    subtotal = it.subtotal,
                    price = it.price,
                    qty = it.qty,
                    discount = it.discount,
                    tax = it.tax,
                    taxAmount = it.taxAmount,
                    isTaxable = it.taxable,
                    order = it.order,
                    description = it.description
                )
            },
            payments = invoice.payments.map {
                // invoiceId is set to this invoice's id whatever the Payment came from.
                DbPayment(
                    id = it.id,
                    invoiceId = invoice.id,
                    amount = it.amount,
                    type = it.type,
                    createdAt = it.createdAt,
                    updatedAt = it.updatedAt
                )
            }
        )
    ).also { _ ->
        savePayments(invoice.id, invoice.payments)
    }


    /**
     * Saves each invoice in list order through saveInvoice, so every one also rewrites its
     * payments; an empty list does nothing.
     */
    override fun insertInvoices(invoices: List<Invoice>) = invoices.forEach(::saveInvoice)


    override fun sumTotalsInRange(
        mode: Int,
        yearStart: Long,
        yearEnd: Long,
        currency: Currency
    ): Long =
        when (mode) {
            // Modes 2 and 3 choose specific queries; any other value, such as 0 or 1, falls
            // through to the else query.
            2 -> invoiceDao.insertInvoice(yearStart, currency.code, yearEnd)
            3 -> invoiceDao.updateInvoice(yearStart, currency.code, yearEnd)
            else -> invoiceDao.upsertNumberSequence(yearStart, currency.code, yearEnd)
        }

    override suspend fun getInvoicesPage(updatedAfter: Long): List<Invoice> {
        return invoiceDao.loadInvoiceData(updatedAfter).map { it.toInvoice() }
    }

    override fun sumPaidByCurrency(currency: Currency, mode: Int): Long =
        when (mode) {
            // Uses the same mode mapping as sumTotalsInRange: 2 and 3 pick specific queries, and
            // any other value takes the else branch, each filtered by currency.code.
            2 -> invoiceDao.countItemsByInvoice(currency.code)
            3 -> invoiceDao.countDocumentsByClient(currency.code)
            else -> invoiceDao.countInvoicesByClient(currency.code)
        }


    override fun savePayments(invoiceId: String, payments: List<Payment>) {
        // Deletes this invoice's payments first, so rows missing from the new list do not survive;
        // an empty list leaves the invoice with no payments.
        paymentDao.deletePaymentsByInvoice(invoiceId)
        paymentDao.upsertPayments(
            payments.map {
                // invoiceId comes from the parameter, not from the Payment.
                DbPayment(
                    id = it.id,
                    invoiceId = invoiceId,
                    amount = it.amount,
                    type = it.type,
                    createdAt = it.createdAt,
                    updatedAt = it.updatedAt
                )
            },
            emptyList()
        )
    }
}
