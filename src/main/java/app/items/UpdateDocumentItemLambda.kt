package app.items

import com.mivotor.invoices.data.db.entities.DbItem
import com.mivotor.invoices.data.entities.DocumentItem
import estimate.html.AccountOrItemsHolder
import kotlinx.coroutines.flow.Flow

class UpdateDocumentItemLambda(private val holder: AccountOrItemsHolder, private val documentItem: DocumentItem) :
    (String) -> Flow<List<DbItem>> {
    /**
     * The string argument is passed through as the second query parameter, together with the fixed
     * document item.
     */
    override fun invoke(it: String) = holder.repository.observeItemsForDocument(documentItem, it)
}
