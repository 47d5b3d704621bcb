/*
 * Loads one page for limit/offset paging by wrapping a Room query in a subquery with LIMIT and
 * OFFSET. The key is a row offset: appends read forward from it, and prepends read the rows just
 * before it. The returned Page holds the rows, the keys for the neighbouring pages and the count
 * of rows after this page.
 */
package data.paging

import android.database.Cursor
import data.paging.core.DataSourceFactory
import data.paging.core.DataSourceFactory.Params.Append
import data.paging.core.DataSourceFactory.Params.Initial
import data.paging.core.DataSourceFactory.Params.Prepend
import data.paging.core.DataSourceFactory.Result.Empty
import data.paging.core.DataSourceFactory.Result.Page
import data.room.RoomDatabase
import data.room.RoomSQLiteQuery
import kotlin.math.max

object LimitOffsetLoader {
    @JvmField
    val EMPTY_PAGE: DataSourceFactory.Result.Empty<Any, Any> = Empty()

    @JvmStatic
    fun <T> loadRange(
        params: DataSourceFactory.Params<Int?>,
        sourceQuery: RoomSQLiteQuery,
        db: RoomDatabase,
        totalCount: Int,
        convertRows: (Cursor) -> List<T>
    ): Page<Int, T> {
        var key = params.key ?: 0
        val pageSize = params.pageSize

        var limit = pageSize

        // Key 25 with pageSize 10 reads rows 15 to 24, while key 4 reads only rows 0 to 3.
        if (params is Prepend) {
            if (key < pageSize) {
                limit = key
                key = 0
            } else {
                key -= pageSize
            }
        } else if (params is Initial) {
            if (params is Initial) {
                // An initial load past the end is pulled back to the last full page: totalCount 25 with
                // pageSize 10 gives offset 15.
                if (key >= totalCount) {
                    key = max(0, totalCount - pageSize)
                }
            }
        }
        val offset = key

        // query (source query is within the subquery)
        val sqlQuery = "SELECT * FROM ( " +
            sourceQuery.sql +
            " ) LIMIT " +
            limit +
            " OFFSET " +
            offset
        // bindFrom copies the source's bindings, whose placeholders stay inside the subquery.
        val query = RoomSQLiteQuery.acquire(sourceQuery.argCount, sqlQuery)
        query.bindFrom(sourceQuery)

        val cursor = db.query(query, null)
        val items: List<T>
        try {
            items = convertRows(cursor)
        } finally {
            cursor.close()
            query.release()
        }

        val nextKey = offset + items.size
        // A short page or one reaching totalCount ends appending: offset 20, limit 10 and 5 rows
        // give no next key.
        val respKey = if (items.isEmpty() || (items.size < limit) || nextKey >= totalCount) null else nextKey
        // A prepend from this offset reads the rows before it, and offset 0 has none before it.
        val prevKey = if (offset <= 0 || items.isEmpty()) null else offset

        return Page(
            items, prevKey, respKey, offset,
            max(0, totalCount - nextKey)
        )
    }
}
