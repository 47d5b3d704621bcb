/*
 * Saves the given item through the local repository when called and returns the result.
 */
package app.reports

import com.mivotor.invoices.data.entities.Item
import java.util.concurrent.Callable

class ItemSaveTask(
    val repository: LocalItemRepository,
    val item: Item
) : Callable<Item> {
    override fun call(): Item = repository.saveItemToLocal(item)
}
