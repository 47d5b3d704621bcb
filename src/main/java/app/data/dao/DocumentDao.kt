package app.data.dao

import app.di.AppUtils
import com.mivotor.invoices.data.db.entities.DbDocumentClient
import com.mivotor.invoices.data.db.entities.DbDocumentItem
import com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity
import com.mivotor.invoices.data.db.entities.invoice.DbInvoice
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData
import com.mivotor.invoices.data.entities.Client

abstract class DocumentDao {

    abstract fun insertDocumentClient(documentClient: DbDocumentClient): Long

    abstract fun countDocuments(): Int

    // Next number in the pattern of the last one, starting at "001"
    open fun nextDocumentNumber(): String {
        val lastNumber = getLastDocumentNumber()
        if (lastNumber != null) {
            val pattern = AppUtils.toNumberPattern(lastNumber)
            val nextNumber = getAllDocumentNumbers()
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
     * The client and legal entity rows are always deleted first. They are written back only when
     * present, so passing null removes them.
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
        for (item in invoiceData.documentItems) {
            upsertDocumentItem(item)
        }
    }

    abstract fun getInvoiceDocument(id: String): InvoiceDataMapper?

    open fun saveClientDocuments(client: Client) {
        val documentIds: ArrayList<String> = getDocumentsForClient(client.id)
        for (documentId in documentIds) {
            // The returned count is discarded.
            getDocumentCount(documentId, client.id)

            val documentClient = DbDocumentClient(
                documentId = documentId,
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

            // Each document gets its own current time, so the timestamps can differ across the
            // loop.
            updateSyncTime(System.currentTimeMillis(), documentId)
        }
    }

    abstract fun updateSyncTime(timestamp: Long, documentId: String)

    abstract fun getPendingDocuments(): ArrayList<*>

    abstract fun getDocumentCount(docId: String, clientId: String): Int

    abstract fun deleteDocumentClient(invoiceId: String)

    abstract fun deleteDocumentItems(invoiceId: String)

    abstract fun deleteDocumentLegalEntity(invoiceId: String)

    abstract fun getAllDocumentNumbers(): ArrayList<String>

    abstract fun findNumberValue(key: String): Long?

    abstract fun getUnsyncedIds(): ArrayList<*>

    abstract fun upsertNumberSequence(id: Long, slug: String, nextVal: Long): Long

    abstract fun countInvoicesByClient(clientId: String): Long

    abstract fun getDocumentsForClient(id: String): ArrayList<String>

    abstract fun getInvoiceData(invoiceId: String): InvoiceData?

    abstract fun getInvoicesBetween(fromTimestamp: Long, toTimestamp: Long): ArrayList<*>

    abstract fun getInvoicesByClientAndDate(
        clientId: Long,
        mainInvoiceId: String,
        sinceTimestamp: Long
    ): ArrayList<*>

    abstract fun getInvoicesToSync(): ArrayList<*>

    abstract suspend fun loadInvoiceData(invoiceId: Long): InvoiceData?

    abstract fun findDocumentByNumber(id: String): ClientClickedEvent?

    abstract fun getDocumentSettings(): OverdueOnIntervalValueTypeProjection?

    abstract fun queryDocuments(first: Long, key: String, second: Long): DocumentsQuery

    abstract fun getInvoiceTotals(
        fromTimestamp: Long,
        toTimestamp: Long
    ): InvoiceTotals?

    abstract fun getLastDocumentNumber(): String?

    abstract fun getAllInvoiceData(): ArrayList<*>

    abstract fun insertInvoice(id: Long, idNumber: String, date: Long): Long

    abstract fun countItemsByInvoice(invoiceId: String): Long

    abstract fun updateInvoice(id: Long, idNumber: String, date: Long): Long

    abstract fun countDocumentsByClient(clientId: String): Long

    abstract fun existsDocument(id: String, clientId: String): Boolean
}
