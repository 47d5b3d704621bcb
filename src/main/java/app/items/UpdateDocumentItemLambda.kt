/*
 * Function from a string to a Single of Item: it casts the holder's repository to ItemDao and
 * observes items for the stored document item with that string. If the repository is not an
 * ItemDao, the cast throws ClassCastException.
 */
package app.items

import com.mivotor.invoices.data.db.entities.DbItem
import com.mivotor.invoices.data.entities.DocumentItem
import estimate.html.AccountOrItemsHolder
import kotlinx.coroutines.flow.Flow
import com.mivotor.invoices.data.entities.Item
import data.dao.ItemDao
import io.reactivex.Single

class UpdateDocumentItemLambda(private val holder: AccountOrItemsHolder, private val documentItem: DocumentItem) :
    (String) -> Single<Item> {
    override fun invoke(it: String) = (holder.repository as ItemDao).observeItemsForDocument(documentItem, it)
}
