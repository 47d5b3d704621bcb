/*
 * Room access to the files table: an insert and an update that each run in their own transaction,
 * and an RxJava Single that loads every file whose synced flag is 0. Both adapters are built once
 * in init from the same database and reused on every call.
 */
package app.data.dao

import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbFile
import androidx.room.RxRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import io.reactivex.Single
import java.util.TreeMap

class FileDaoImpl(database: Database) : FileDao() {

    val database: RoomDatabase = database
    val insertAdapter: DbFileInsertAdapter
    val updateAdapter: DeleteFileQuery

    /**
     * Returns the adapter's result. If handle throws, setTransactionSuccessful is skipped and
     * endTransaction in finally rolls the change back.
     */
    override fun update(entity: DbFile): Int {
        // Throws when called inside a suspending Room transaction, where this blocking work must
        // not run.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            val result = updateAdapter.handle(entity)
            database.setTransactionSuccessful()
            result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The Single runs the query when it is subscribed, not when this method is called.
     */
    override fun getFilesForSync(): Single<List<DbFile>> {
            val queryPool: TreeMap<Int, RoomSQLiteQuery> = RoomSQLiteQuery.queryPool
            val _statement: RoomSQLiteQuery =
                RoomSQLiteQuery.acquire("SELECT * FROM files WHERE synced = 0", 0)
            val loader = LoadFilesCallable(
                this,
                _statement
            )
            return RxRoom.createSingle(loader)
    }

    override fun insert(entity: DbFile): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            // Returns the row id of the inserted file.
            val _result = insertAdapter.insertAndReturnId(entity)
            database.setTransactionSuccessful()
            _result
        } finally {
            database.endTransaction()
        }
    }

    init {
        insertAdapter = DbFileInsertAdapter(database)
        updateAdapter = DeleteFileQuery(database)
    }
}
