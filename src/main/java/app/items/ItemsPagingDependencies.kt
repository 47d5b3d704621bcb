/*
 * Groups the item DAO and paging config getter used to build item paging.
 */
package app.items

import app.paging.GetPagingConfig
import data.dao.ItemDao

class ItemsPagingDependencies(
    val itemsRepository: ItemDao,
    val getPagingConfig: GetPagingConfig
)
