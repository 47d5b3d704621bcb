/*
 * Clears the item's archived flag and saves it through the items repository.
 */
package app.items.ui

import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.ui.main.more.items.ItemsListViewModel

suspend fun ItemsListViewModel.unarchiveItem(
    item: Item
) {
    item.archived = false
    itemsRepository.saveItem(item)
}
