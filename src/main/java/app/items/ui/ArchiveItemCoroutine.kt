/*
 * Marks the given item archived and persists it through the view model's items repository.
 */
package app.items.ui

import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.ui.main.more.items.ItemsListViewModel

suspend fun ItemsListViewModel.archiveItem(
    item: Item
) {
    item.archived = true
    itemsRepository.saveItem(item)
}
