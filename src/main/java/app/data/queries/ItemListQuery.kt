/*
 * Reads product rows from SQLite and turns each distinct trimmed product name into an Item tagged
 * with the current accounting entity id. count reports how many distinct trimmed names exist.
 * getAll builds one Item per group of rows sharing a trimmed name, taking the price from the
 * joined price row. Rows with no usable name, or that fail to map, are skipped, so the list can be
 * shorter than count.
 */
package app.data.queries

import app.accounting.AccountingPreferences
import android.database.sqlite.SQLiteDatabase
import com.mivotor.invoices.data.entities.Item
import app.logging.AppLogger
import app.logging.AppLogger.logError
import app.database.BaseRepository
import app.database.CursorReader.Companion.getMoney
import app.database.CursorReader.Companion.getOrNull

class ItemListQuery(
    private val getSelectedAccountingEntityId: AccountingPreferences,
) : BaseRepository() {
    override fun count(db: SQLiteDatabase): Int =
        BaseRepository.queryCount(db, "SELECT COUNT(*) FROM (SELECT DISTINCT TRIM(name) FROM products)")

    override fun getAll(db: SQLiteDatabase): MutableList<Item> {
        val items = mutableListOf<Item>()
        AppLogger.info("Map items")
        // Grouping by TRIM(name) merges names such as "Pen" and "Pen " into one row; with
        // MAX(pp.date) in the select, SQLite takes the other bare columns from the row with the
        // latest price date, and a product with no prices gets a NULL value from the LEFT JOIN.
        val query =
            "SELECT p.name, pp.value, p.isDeleted, MAX(pp.date) AS latestDate FROM products p LEFT JOIN product_prices pp ON p.id = pp.productId GROUP BY TRIM(p.name) ORDER BY pp.date"
        db.rawQuery(query, emptyArray()).use { cursor ->
            while (cursor.moveToNext()) {
                try {
                    val itemName = cursor.getOrNull<String>("name")

                    // A name of only spaces is not empty, so it is kept, untrimmed.
                    if (itemName.isNullOrEmpty()) continue

                    val entityId = getSelectedAccountingEntityId.getCurrentEntityId()

                    val price = cursor.getMoney("value")

                    // Any positive stored flag marks the item archived, and NULL counts as 0.
                    val isDeleted = (cursor.getOrNull<Int>("isDeleted") ?: 0) > 0

                    val item =
                        Item(
                            accountingEntityId = entityId,
                            name = itemName,
                            price = price,
                            archived = isDeleted,
                        )
                    items.add(item)
                } catch (e: Throwable) {
                    // Catching Throwable lets one bad row be logged while the loop goes on to the
                    // next.
                    AppLogger.info("Can't map item")
                    logError(e)
                }
            }
        }
        return items
    }
}
