/*
 * Suspending call that returns the DAO's listItemNamesSorted result from the holder.
 */
package app.items

import app.holders.ItemsHolder

class LoadItemsCoroutine(private val itemsHolder: ItemsHolder) {
    suspend operator fun invoke() = itemsHolder.itemDao.listItemNamesSorted()
}
