/*
 * Implements ClientDao's queries on the clients table of Database, reading rows straight off
 * SQLite cursors and mapping each row to a DbClient. The blocking reads acquire a pooled
 * RoomSQLiteQuery, bind arguments in placeholder order, run it, and then close the cursor and
 * release the statement in a finally block. The reactive and suspending reads instead hand the
 * bound statement to loader classes through RxRoom or CoroutinesRoom. Both address columns are
 * stored as JSON text and decoded by the shared converter. Inserts run inside an explicit
 * transaction, so an exception rolls them back.
 */
package app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.json.EntityJsonConverter
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbClient
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Takes the Database that every query and transaction here runs against; the helper objects below
 * are built from it once per DAO instance.
 */
internal class ClientDaoImpl(
  @JvmField val database: Database,
) : ClientDao() {
  @JvmField val converter = EntityJsonConverter()
  /**
   * Performs the row writes for insert and insertAll, and receives this DAO as well as the
   * database.
   */
  private val insertAdapter = ClientInsertAdapter(this, database)
  private val deleteAllQuery = ClientDeleteAllQuery(database)
  private val deleteByIdQuery = ClientDeleteByIdQuery(database)
  private val reassignQuery = ClientReassignQuery(database)
  private val idUpdateQuery = ClientIdUpdateQuery(database)


  /**
   * Returns every client row as a full DbClient, archived ones included, because the query has no
   * WHERE clause; no ORDER BY is given, so the order is whatever SQLite yields.
   */
  override fun getIds(): List<DbClient> {
    // Takes no bind arguments. The statement comes from Room's shared pool and must be released,
    // which the finally block does.
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients", 0)
    // Throws if called from inside a suspending transaction, where a blocking query on this thread
    // could deadlock.
    database.assertNotSuspendingTransaction()
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is used.
    val _cursor = query(database, _statement, false, null)
    try {
      // Column positions are looked up once by name before the loop, so a missing column throws
      // here rather than partway through reading.
      val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfAccountingEntityId = getColumnIndexOrThrow(_cursor, "accountingEntityId")
      val _cursorIndexOfBillingAddress = getColumnIndexOrThrow(_cursor, "billingAddress")
      val _cursorIndexOfShippingAddress = getColumnIndexOrThrow(_cursor, "shippingAddress")
      val _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email")
      val _cursorIndexOfMobilePhone = getColumnIndexOrThrow(_cursor, "mobilePhone")
      val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfNote = getColumnIndexOrThrow(_cursor, "note")
      val _cursorIndexOfPhone = getColumnIndexOrThrow(_cursor, "phone")
      val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_cursor, "createdAt")
      val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_cursor, "updatedAt")
      val _cursorIndexOfArchived = getColumnIndexOrThrow(_cursor, "archived")
      // Capacity is presized to the cursor's row count, so the list does not grow while it fills.
      val _result = ArrayList<DbClient>(_cursor.count)
      while (_cursor.moveToNext()) {
        // Nullable text columns are checked with isNull before reading, while id, name,
        // accountingEntityId and both timestamps are read directly. archived is stored as an
        // integer, and any nonzero value maps to true.
        _result.add(DbClient(id = _cursor.getString(_cursorIndexOfId), accountingEntityId =
            _cursor.getLong(_cursorIndexOfAccountingEntityId), billingAddress = converter
            .addressFromJson(if (_cursor.isNull(_cursorIndexOfBillingAddress)) null else
            _cursor.getString(_cursorIndexOfBillingAddress)),
            shippingAddress = converter.addressFromJson(
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) null else
            _cursor.getString(_cursorIndexOfShippingAddress)),
            email = if (_cursor.isNull(_cursorIndexOfEmail)) null else
            _cursor.getString(_cursorIndexOfEmail), mobilePhone =
            if (_cursor.isNull(_cursorIndexOfMobilePhone)) null else
            _cursor.getString(_cursorIndexOfMobilePhone), name = _cursor.getString(_cursorIndexOfName),
            note = if (_cursor.isNull(_cursorIndexOfNote)) null else
            _cursor.getString(_cursorIndexOfNote), phone =
            if (_cursor.isNull(_cursorIndexOfPhone)) null else _cursor.getString(_cursorIndexOfPhone),
            createdAt = _cursor.getLong(_cursorIndexOfCreatedAt), updatedAt =
            _cursor.getLong(_cursorIndexOfUpdatedAt), archived =
            _cursor.getInt(_cursorIndexOfArchived) != 0,))
      }
      return _result
    } finally {
      // Runs on success and on any exception from the mapping, so the cursor is closed and the
      // statement goes back to the pool either way.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Counts only unarchived clients.
   */
  override fun count2(): Int {
    val _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM clients WHERE archived = 0", 0)
    database.assertNotSuspendingTransaction()
    val _cursor = query(database, _statement, false, null)
    try {
      // A count query without GROUP BY always returns one row, but an empty cursor is still mapped
      // to 0.
      return if (_cursor.moveToFirst()) {
        _cursor.getInt(0)
      } else {
        0
      }
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Counts unarchived clients whose lowercased name matches the LIKE pattern passed as name. No
   * wildcards are added here, so any must already be in the argument.
   */
  override fun countById(name: String?): Int {
    val _statement = RoomSQLiteQuery.acquire(
        "SELECT count(*) FROM clients WHERE LOWER(name) LIKE ? AND archived = 0", 1)
    var _argIndex = 1
    // A null name binds SQL NULL, and LIKE NULL is never true, so the count comes out 0.
    if(name == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, name)
    }
    database.assertNotSuspendingTransaction()
    val _cursor = query(database, _statement, false, null)
    try {
      return if (_cursor.moveToFirst()) {
        _cursor.getInt(0)
      } else {
        0
      }
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Looks up one client by primary key id, whatever its archived state. The query runs when the
   * returned Single is subscribed, through ClientFetcher, which receives the bound statement.
   */
  override fun findByName(id: String): Single<DbClient> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients WHERE id=?", 1)
    var _argIndex = 1
    _statement.bindString(_argIndex, id)
    return RxRoom.createSingle(ClientFetcher(this, _statement))
  }

  /**
   * Returns all unarchived clients sorted by name, with id breaking ties so that equal names keep
   * a fixed order.
   */
  override fun getAll(): List<DbClient> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients WHERE archived = 0 ORDER BY name, id", 0)
    database.assertNotSuspendingTransaction()
    val _cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfAccountingEntityId = getColumnIndexOrThrow(_cursor, "accountingEntityId")
      val _cursorIndexOfBillingAddress = getColumnIndexOrThrow(_cursor, "billingAddress")
      val _cursorIndexOfShippingAddress = getColumnIndexOrThrow(_cursor, "shippingAddress")
      val _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email")
      val _cursorIndexOfMobilePhone = getColumnIndexOrThrow(_cursor, "mobilePhone")
      val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfNote = getColumnIndexOrThrow(_cursor, "note")
      val _cursorIndexOfPhone = getColumnIndexOrThrow(_cursor, "phone")
      val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_cursor, "createdAt")
      val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_cursor, "updatedAt")
      val _cursorIndexOfArchived = getColumnIndexOrThrow(_cursor, "archived")
      val _result = ArrayList<DbClient>(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(DbClient(id = _cursor.getString(_cursorIndexOfId), accountingEntityId =
            _cursor.getLong(_cursorIndexOfAccountingEntityId), billingAddress = converter
            .addressFromJson(if (_cursor.isNull(_cursorIndexOfBillingAddress)) null else
            _cursor.getString(_cursorIndexOfBillingAddress)),
            shippingAddress = converter.addressFromJson(
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) null else
            _cursor.getString(_cursorIndexOfShippingAddress)),
            email = if (_cursor.isNull(_cursorIndexOfEmail)) null else
            _cursor.getString(_cursorIndexOfEmail), mobilePhone =
            if (_cursor.isNull(_cursorIndexOfMobilePhone)) null else
            _cursor.getString(_cursorIndexOfMobilePhone), name = _cursor.getString(_cursorIndexOfName),
            note = if (_cursor.isNull(_cursorIndexOfNote)) null else
            _cursor.getString(_cursorIndexOfNote), phone =
            if (_cursor.isNull(_cursorIndexOfPhone)) null else _cursor.getString(_cursorIndexOfPhone),
            createdAt = _cursor.getLong(_cursorIndexOfCreatedAt), updatedAt =
            _cursor.getLong(_cursorIndexOfUpdatedAt), archived =
            _cursor.getInt(_cursorIndexOfArchived) != 0,))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns one page in the same order getAll uses. For limit 20 and offset 40, it skips the first
   * 40 unarchived rows and returns rows 41 to 60, or fewer at the end.
   */
  override fun getPage(limit: Int, offset: Int): List<DbClient> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients WHERE archived = 0 ORDER BY name, id LIMIT ? OFFSET ?", 2)
    var _argIndex = 1
    // Bind indexes are 1-based and follow the placeholder order: LIMIT first, then OFFSET.
    _statement.bindLong(_argIndex, limit.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, offset.toLong())
    database.assertNotSuspendingTransaction()
    val _cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfAccountingEntityId = getColumnIndexOrThrow(_cursor, "accountingEntityId")
      val _cursorIndexOfBillingAddress = getColumnIndexOrThrow(_cursor, "billingAddress")
      val _cursorIndexOfShippingAddress = getColumnIndexOrThrow(_cursor, "shippingAddress")
      val _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email")
      val _cursorIndexOfMobilePhone = getColumnIndexOrThrow(_cursor, "mobilePhone")
      val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfNote = getColumnIndexOrThrow(_cursor, "note")
      val _cursorIndexOfPhone = getColumnIndexOrThrow(_cursor, "phone")
      val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_cursor, "createdAt")
      val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_cursor, "updatedAt")
      val _cursorIndexOfArchived = getColumnIndexOrThrow(_cursor, "archived")
      val _result = ArrayList<DbClient>(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(DbClient(id = _cursor.getString(_cursorIndexOfId), accountingEntityId =
            _cursor.getLong(_cursorIndexOfAccountingEntityId), billingAddress = converter
            .addressFromJson(if (_cursor.isNull(_cursorIndexOfBillingAddress)) null else
            _cursor.getString(_cursorIndexOfBillingAddress)),
            shippingAddress = converter.addressFromJson(
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) null else
            _cursor.getString(_cursorIndexOfShippingAddress)),
            email = if (_cursor.isNull(_cursorIndexOfEmail)) null else
            _cursor.getString(_cursorIndexOfEmail), mobilePhone =
            if (_cursor.isNull(_cursorIndexOfMobilePhone)) null else
            _cursor.getString(_cursorIndexOfMobilePhone), name = _cursor.getString(_cursorIndexOfName),
            note = if (_cursor.isNull(_cursorIndexOfNote)) null else
            _cursor.getString(_cursorIndexOfNote), phone =
            if (_cursor.isNull(_cursorIndexOfPhone)) null else _cursor.getString(_cursorIndexOfPhone),
            createdAt = _cursor.getLong(_cursorIndexOfCreatedAt), updatedAt =
            _cursor.getLong(_cursorIndexOfUpdatedAt), archived =
            _cursor.getInt(_cursorIndexOfArchived) != 0,))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Emits the id of every client, archived ones included. CoroutinesRoom re-runs ClientIdsLoader
   * whenever the clients table is reported changed.
   */
  override fun observeAll(): Flow<List<String>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT id FROM clients", 0)
    return CoroutinesRoom.createFlow(database, false, arrayOf("clients"),
        ClientIdsLoader(this, _statement))
  }

  /**
   * Builds a paging source over the unarchived, name-ordered query, passing it the clients table
   * name together with the database.
   */
  override fun pagingSource(): ClientListLoader2 {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients WHERE archived = 0 ORDER BY name, id", 0)
    return ClientListLoader2(this, _statement, database, *arrayOf("clients"))
  }

  /**
   * Inserts one client and returns the row id given by insertAndReturnId.
   */
  override fun insert(client: DbClient): Long {
    database.assertNotSuspendingTransaction()
    // The write runs in its own transaction. setTransactionSuccessful marks it for commit, and
    // endTransaction in the finally block commits it, or rolls it back if the insert threw before
    // the mark.
    database.beginTransaction()
    try {
      val _result = insertAdapter.insertAndReturnId(client)
      database.setTransactionSuccessful()
      return _result
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Inserts the whole list in one transaction, so an exception partway through leaves none of the
   * rows committed.
   */
  override fun insertAll(entities: List<DbClient>) {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      insertAdapter.insert(entities)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Combines countById's name filter with getPage's ordering and paging, so counts and pages agree
   * on which rows match.
   */
  override fun searchPage(
    limit: Int, offset: Int,
    name: String?
  ): List<DbClient> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients WHERE archived = 0 AND LOWER(name) LIKE ? ORDER BY name, id LIMIT ? OFFSET ?", 3)
    // Arguments bind as 1 = name pattern, 2 = limit and 3 = offset. A null name matches nothing
    // and yields an empty list.
    var _argIndex = 1
    if(name == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, name)
    }
    _argIndex = 2
    _statement.bindLong(_argIndex, limit.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, offset.toLong())
    database.assertNotSuspendingTransaction()
    val _cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfAccountingEntityId = getColumnIndexOrThrow(_cursor, "accountingEntityId")
      val _cursorIndexOfBillingAddress = getColumnIndexOrThrow(_cursor, "billingAddress")
      val _cursorIndexOfShippingAddress = getColumnIndexOrThrow(_cursor, "shippingAddress")
      val _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email")
      val _cursorIndexOfMobilePhone = getColumnIndexOrThrow(_cursor, "mobilePhone")
      val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfNote = getColumnIndexOrThrow(_cursor, "note")
      val _cursorIndexOfPhone = getColumnIndexOrThrow(_cursor, "phone")
      val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_cursor, "createdAt")
      val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_cursor, "updatedAt")
      val _cursorIndexOfArchived = getColumnIndexOrThrow(_cursor, "archived")
      val _result = ArrayList<DbClient>(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(DbClient(id = _cursor.getString(_cursorIndexOfId), accountingEntityId =
            _cursor.getLong(_cursorIndexOfAccountingEntityId), billingAddress = converter
            .addressFromJson(if (_cursor.isNull(_cursorIndexOfBillingAddress)) null else
            _cursor.getString(_cursorIndexOfBillingAddress)),
            shippingAddress = converter.addressFromJson(
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) null else
            _cursor.getString(_cursorIndexOfShippingAddress)),
            email = if (_cursor.isNull(_cursorIndexOfEmail)) null else
            _cursor.getString(_cursorIndexOfEmail), mobilePhone =
            if (_cursor.isNull(_cursorIndexOfMobilePhone)) null else
            _cursor.getString(_cursorIndexOfMobilePhone), name = _cursor.getString(_cursorIndexOfName),
            note = if (_cursor.isNull(_cursorIndexOfNote)) null else
            _cursor.getString(_cursorIndexOfNote), phone =
            if (_cursor.isNull(_cursorIndexOfPhone)) null else _cursor.getString(_cursorIndexOfPhone),
            createdAt = _cursor.getLong(_cursorIndexOfCreatedAt), updatedAt =
            _cursor.getLong(_cursorIndexOfUpdatedAt), archived =
            _cursor.getInt(_cursorIndexOfArchived) != 0,))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Emits the ids of unarchived clients whose lowercased name matches the pattern, re-querying
   * through ClientIdLoader when the clients table changes.
   */
  override fun observeByName(name: String?):
      Flow<List<String>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT id FROM clients WHERE archived = 0 AND LOWER(name) LIKE ?", 1)
    var _argIndex = 1
    if(name == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, name)
    }
    return CoroutinesRoom.createFlow(database, false, arrayOf("clients"),
        ClientIdLoader(this, _statement))
  }

  /**
   * Matches the name argument against lowercased client names with the same filter and order as
   * searchPage. It returns at most the first 10 matches as a Single, run through ClientListLoader
   * on subscription.
   */
  override fun findByEmail(name: String?):
      Single<List<DbClient>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients WHERE archived = 0 AND LOWER(name) LIKE ? ORDER BY name, id LIMIT ?", 2)
    var _argIndex = 1
    if(name == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, name)
    }
    _argIndex = 2
    // The cap of 10 is fixed here rather than passed in by the caller.
    _statement.bindLong(_argIndex, 10.toLong())
    return RxRoom.createSingle(ClientListLoader(this, _statement))
  }

  /**
   * Returns every client, archived or not, whose updatedAt is strictly greater than updatedAfter;
   * a row stamped exactly updatedAfter is left out.
   */
  override suspend fun findByAccountingEntityId(updatedAfter: Long):List<DbClient> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients WHERE updatedAt > ?", 1)
    var _argIndex = 1
    _statement.bindLong(_argIndex, updatedAfter)
    // true runs ClientListTransactionLoader inside a database transaction, and the
    // CancellationSignal lets a cancelled coroutine cancel the query.
    return CoroutinesRoom.execute(database, true, CancellationSignal(),
        ClientListTransactionLoader(this, _statement))
  }
}
