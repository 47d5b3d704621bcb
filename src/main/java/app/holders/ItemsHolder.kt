package app.holders

import data.dao.ItemDao

/**
 * Holds the items DAO for the item editor's name autocomplete.
 */
class ItemsHolder(val itemDao: ItemDao)
