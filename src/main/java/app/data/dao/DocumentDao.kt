/*
 * Declares document storage as abstract queries and builds three multi-step operations on top of
 * them. nextDocumentNumber takes the numbering pattern of the last document number and increments
 * the highest existing number that follows it. saveInvoiceData replaces an invoice's participants
 * and items around an upsert of the invoice row. saveClientDocuments copies a client's current
 * details into each of that client's documents and then stamps each document's sync time. The open
 * methods leave all storage to the abstract members.
 */
package app.data.dao

import app.di.AppUtils
import com.mivotor.invoices.data.db.entities.DbDocumentClient
import com.mivotor.invoices.data.db.entities.DbDocumentItem
import com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity
import com.mivotor.invoices.data.db.entities.invoice.DbInvoice
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData
import com.mivotor.invoices.data.entities.Client
import saldo.utils.entities.Currency

abstract class DocumentDao {

    abstract fun insertDocumentClient(documentClient: DbDocumentClient): Long

    abstract fun countInvoices(): Int

    // Next number in the pattern of the last one, starting at "001"
    open fun nextDocumentNumber(): String {
        // Only numbers that match the latest number's pattern are considered, so numbers in any
        // other format are ignored. The match with the highest numeric value is incremented. If
        // there is no last number, or nothing matches, the method falls through to the fallback.
        val lastNumber = getLastDocumentNumber()
        if (lastNumber != null) {
            val pattern = AppUtils.toNumberPattern(lastNumber)
            // Null entries are dropped before matching, and a new Regex is built for every
            // candidate.
            val nextNumber = getAllDocumentNumbers()
                .filterNotNull()
                .filter { Regex(pattern).matches(it) }
                .maxByOrNull { AppUtils.numberValue(it) }
                ?.let { AppUtils.incrementNumber(it) }
            if (nextNumber != null) {
                return nextNumber
            }
        }
        return "001"
    }

    abstract fun upsertDocumentClient(documentClient: DbDocumentClient): Long

    abstract fun upsertDocumentItem(item: DbDocumentItem): Long

    abstract fun upsertDocumentLegalEntity(documentLegalEntity: DbDocumentLegalEntity): Long

    abstract fun upsertInvoice(invoice: DbInvoice): Long

    /**
     * Each participant is deleted by invoice id before the optional new one is written, so a null
     * participant in invoiceData leaves none stored rather than keeping the old one. Items are
     * likewise cleared and rewritten, so stored items that are missing from documentItems are
     * removed.
     */
    open fun saveInvoiceData(invoiceData: InvoiceData) {
        val invoiceId = invoiceData.invoice.id

        // Participants
        deleteDocumentClient(invoiceId)
        invoiceData.documentClient?.let { upsertDocumentClient(it) }

        deleteDocumentLegalEntity(invoiceId)
        invoiceData.documentLegalEntity?.let { upsertDocumentLegalEntity(it) }

        // Document
        upsertInvoice(invoiceData.invoice)

        // Items
        deleteDocumentItems(invoiceId)
        // Items are written one at a time in list order. An empty list leaves the invoice with no
        // items.
        for (item in invoiceData.documentItems) {
            upsertDocumentItem(item)
        }
    }

    abstract fun getInvoiceDocument(query: String): InvoiceDataMapper

    /**
     * For every document id linked to the client, writes a snapshot of the client's current
     * contact fields and then sets that document's sync time. Documents that getDocumentsForClient
     * does not return are left untouched.
     */
    open fun saveClientDocuments(client: Client) {
        val documentIds: ArrayList<String> = getDocumentsForClient(client.id)
        for (documentId in documentIds) {
            getDocumentCount(documentId, client.id)

            val documentClient = DbDocumentClient(
                docId = documentId,
                clientId = client.id,
                billingAddress = client.billingAddress,
                shippingAddress = client.shippingAddress,
                email = client.email,
                mobilePhone = client.mobilePhone,
                name = client.name,
                note = client.note,
                phone = client.phone,
            )

            insertDocumentClient(documentClient)

            // The timestamp is read separately for each document, so documents saved in one call
            // can get slightly different times.
            updateSyncTime(System.currentTimeMillis(), documentId)
        }
    }

    abstract fun updateSyncTime(timestamp: Long, documentId: String)

    abstract fun getPendingDocuments(): ArrayList<Currency>

    abstract fun getDocumentCount(docId: String, clientId: String): Int

    abstract fun deleteDocumentClient(invoiceId: String)

    abstract fun deleteDocumentItems(invoiceId: String)

    abstract fun deleteDocumentLegalEntity(invoiceId: String)

    /**
     * Can contain nulls, which nextDocumentNumber filters out.
     */
    abstract fun getAllDocumentNumbers(): ArrayList<String?>

    abstract fun findLatestDocumentId(id: String): Long?

    abstract fun getUnsyncedIds(): ArrayList<InvoiceData>

    abstract fun upsertNumberSequence(id: Long, slug: String, nextVal: Long): Long

    abstract fun countInvoicesByClient(clientId: String): Long

    abstract fun getDocumentsForClient(id: String): ArrayList<String>

    abstract fun getInvoiceData(invoiceId: String): InvoiceData?

    abstract fun getInvoicesBetween(fromTimestamp: Long, toTimestamp: Long): ArrayList<InvoiceData>

    abstract fun getInvoicesByClientAndDate(
        fromTimestamp: Long,
        currencyCode: String,
        toTimestamp: Long
    ): ArrayList<InvoiceData>

    abstract fun getUnsyncedInvoices(): ArrayList<InvoiceData>

    abstract suspend fun loadInvoiceData(updatedAfter: Long): List<InvoiceData>

    abstract fun findDocumentByNumber(currencyCode: String): InvoiceCursorMapper

    abstract fun getDocumentSettings(): InvoiceDataReader

    abstract fun getInvoiceSummary(fromTimestamp: Long, currencyCode: String, toTimestamp: Long): InvoiceDataReader

    abstract fun getInvoiceTotals(
        fromTimestamp: Long,
        toTimestamp: Long
    ): InvoiceDataLoader

    /**
     * Null when no document number exists, in which case nextDocumentNumber returns "001".
     */
    abstract fun getLastDocumentNumber(): String?

    abstract fun getAllInvoiceData(): ArrayList<InvoiceData>

    abstract fun insertInvoice(id: Long, idNumber: String, date: Long): Long

    abstract fun countItemsByInvoice(invoiceId: String): Long

    abstract fun updateInvoice(id: Long, idNumber: String, date: Long): Long

    abstract fun countDocumentsByClient(clientId: String): Long

    abstract fun existsDocument(id: String, clientId: String): Boolean
}
