// Stand-in for androidx.room:room-paging's LimitOffsetPagingSource (not served at Room 2.6.1):
// the members the app calls only. Pages a Room query with LIMIT/OFFSET and invalidates itself
// when one of the observed tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val registered = AtomicBoolean(false)
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    // Rows are read on the database's query executor, as Room does, never on the main thread.
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(db.queryExecutor.asCoroutineDispatcher()) {
        loadRows(params)
    }

    private fun loadRows(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
        }
        db.invalidationTracker.refreshVersionsSync()
        val count = query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", 0) { if (it.moveToFirst()) it.getInt(0) else 0 }
        val key = params.key ?: 0
        val limit = when (params) {
            is LoadParams.Prepend -> minOf(key, params.loadSize)
            else -> params.loadSize
        }
        val offset = when (params) {
            is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
            is LoadParams.Append -> key
            is LoadParams.Refresh -> if (key >= count) maxOf(0, count - params.loadSize) else key
        }
        val rows = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", 2, limit, offset) { convertRows(it) }
        val nextPos = offset + rows.size
        if (invalid) return LoadResult.Invalid()
        return LoadResult.Page(
            data = rows,
            prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
            nextKey = if (rows.isEmpty() || nextPos >= count) null else nextPos,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - nextPos),
        )
    }

    private fun <T> query(sql: String, extra: Int, vararg values: Int, read: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount + extra)
        statement.copyArgumentsFrom(sourceQuery)
        values.forEachIndexed { i, v -> statement.bindLong(sourceQuery.argCount + i + 1, v.toLong()) }
        val cursor = db.query(statement)
        try {
            return read(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        val anchor = state.anchorPosition ?: return null
        return maxOf(0, anchor - state.config.initialLoadSize / 2)
    }

    override val jumpingSupported: Boolean
        get() = true
}
