/*
 * Turns a document line into a standalone Item and saves it locally when called. The entity id is
 * the first non-null of the latest-document lookup, the account lookup by docId, or the currently
 * selected entity.
 */
package app.reports

import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Item
import java.util.concurrent.Callable

class ItemFromDocumentTask(
    val repository: LocalItemRepository,
    val docId: String,
    val docItem: DocumentItem
) : Callable<Item> {
    override fun call(): Item {
        //PRIORITY ENTITY ID
        val entityId = repository.invoiceDao.findLatestDocumentId(docId)
            ?: repository.accountDao.findByNumber(docId)
            ?: repository.getSelectedAccountingEntityId.getCurrentEntityId()

        // Copies only the name, price, tax, taxable flag and description, and stamps updatedAt
        // with the current time.
        val newItem = Item(
            accountingEntityId = entityId,
            name = docItem.itemName,
            price = docItem.price,
            tax = docItem.tax,
            taxable = docItem.taxable,
            description = docItem.description,
            updatedAt = System.currentTimeMillis()
        )
        return repository.saveItemToLocal(newItem)
    }
}
