package merge

import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.PaymentMethod
import data.dao.ClientDao
import data.dao.EstimateDao
import data.dao.InvoiceDao
import data.dao.ItemDao
import data.dao.LegalEntityDao

/**
 * Merges the rows of the old database with those already in the new one before the migration saves
 * them, one for one. Documents and items keep their ids, so saving one again updates it. Clients
 * and businesses get new ids on every run: one that matches a stored row (same name, e-mail and
 * phone for a client, same legal name for a business) takes the stored row's id, so a second run
 * updates it instead of adding a copy. The old payment options become the payment instructions of
 * the migrated invoices that have none.
 */
class MergeDataHandler(
    private val clientDao: ClientDao,
    private val legalEntityDao: LegalEntityDao,
    itemDao: ItemDao,
    estimateDao: EstimateDao,
    invoiceDao: InvoiceDao,
) {
    private var invoices: List<Invoice> = emptyList()

    fun setInvoices(invoices: List<Invoice>) {
        this.invoices = invoices
    }

    fun mergePaymentMethods(paymentMethods: List<PaymentMethod>): List<PaymentMethod> {
        val used = paymentMethods.filter { !it.archived && it.isNotEmpty }
        if (used.isNotEmpty()) {
            val text = used.joinToString("\n") { listOfNotNull(it.name, it.payload.ifEmpty { null }).joinToString(": ") }
            invoices.filter { it.paymentInstructions.isNullOrBlank() }.forEach { it.paymentInstructions = text }
        }
        return used
    }

    fun mergeInvoices(invoices: List<Invoice>): List<Invoice> = invoices

    fun mergeEstimates(estimates: List<Estimate>): List<Estimate> = estimates

    fun mergeItems(items: List<Item>): List<Item> = items

    fun mergeClients(clients: List<Client>): List<Client> {
        val stored = clientDao.listClientNames().associate { it.getUniqueHash() to it.id }
        return clients.onEach { client -> stored[client.getUniqueHash()]?.let { client.id = it } }
    }

    fun mergeLegalEntities(legalEntities: List<LegalEntity>): List<LegalEntity> {
        val stored = legalEntityDao.listEntityIds().associate { it.legalName to it.id }
        return legalEntities.map { entity -> stored[entity.legalName]?.let { entity.copy(id = it) } ?: entity }
    }
}
