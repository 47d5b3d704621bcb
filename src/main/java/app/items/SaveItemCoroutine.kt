/*
 * Saves a copy of the item with updatedAt set to the current time, leaving the passed item
 * unchanged.
 */
package app.items

import com.mivotor.invoices.data.entities.Item

class SaveItemCoroutine(private val holder: ItemsRepositoryHolder, private val item: Item) {
    suspend operator fun invoke() = holder.itemsRepository.saveItem(item.copy(updatedAt = System.currentTimeMillis()))
}
