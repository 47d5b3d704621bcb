/*
 * Wraps the item DAO so item lambdas and coroutines share one reference.
 */
package app.items

import data.dao.ItemDao

class ItemsRepositoryHolder(val itemsRepository: ItemDao)
