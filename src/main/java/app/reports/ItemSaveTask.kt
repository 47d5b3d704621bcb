package app.reports

import com.mivotor.invoices.data.entities.Item
import java.util.concurrent.Callable

class ItemSaveTask(
    val repository: LocalItemRepository,
    val item: Item
) : Callable<Item> {
    /**
     * May return null even though the Callable is declared for Item.
     */
    override fun call(): Item? = repository.saveItemToLocal2(item)
}
