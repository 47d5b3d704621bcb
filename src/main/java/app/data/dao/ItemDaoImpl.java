/*
 * Reads and writes rows of the items table through Room, turning each row into a DbItem. The
 * blocking list and lookup methods run their query on the calling thread and map every column by
 * name into a DbItem. They then close the cursor and return the pooled statement. The two query
 * methods instead bind a statement and hand it, with the table name, to a loader object that runs
 * it later. getUpdatedAfter runs through Room's coroutine helper, and insertItem writes through
 * the insertion adapter inside a transaction; all of them share the database held in __db, and the
 * row mappings share one EntityJsonConverter for the tax column.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.json.EntityJsonConverter;
import com.mivotor.invoices.data.db.Database;
import com.mivotor.invoices.data.db.entities.DbItem;
import com.mivotor.invoices.data.entities.Tax;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import saldo.utils.entities.Money;

/**
 * Implements the abstract ItemDao over one Room database. The same ten columns, from id to
 * archived, are mapped in the same order in getAllItems, getItemsList, getItemsByState and
 * findItem, so a change to the items schema has to be made in each of them.
 */
public final class ItemDaoImpl extends ItemDao {
    /**
     * Database that every query and transaction in this class runs against; the constructor stores
     * the Database it is given, and the loader-returning methods cast it back to Database for
     * their loaders.
     */
    public final RoomDatabase __db;

    /**
     * Builds and runs the insert statement for a DbItem; only insertItem uses it, and only inside
     * the transaction opened there.
     */
    public final ItemInsertAdapter __insertionAdapter;

    /**
     * Converter instance shared by every row mapping here for turning tax JSON into Tax; the price
     * conversion uses a static method of the same class instead.
     */
    public final EntityJsonConverter converters = new EntityJsonConverter();

    /**
     * Takes the concrete Database type so it can be passed on to the adapters and loaders, while
     * queries use it through the RoomDatabase field.
     */
    public ItemDaoImpl(Database __db) {
        this.__db = __db;
        this.__insertionAdapter = new ItemInsertAdapter(this, __db);
        // the delete statements are created but not kept
        new ItemDeleteAdapter(__db);
        new ItemDeleteByNameStatement(__db);
        new ItemDeleteByNameAltStatement(__db);
    }

    /**
     * Returns every item, archived ones included, in whatever order SQLite yields, since the query
     * has no ORDER BY; an empty table gives an empty list, never null.
     */
    @Override
    public ArrayList<DbItem> getAllItems()  {
        final String _sql = "SELECT * FROM items";
        // acquire takes a statement from Room's pool sized for 0 bound arguments; it must be
        // handed back with release, which the finally block does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here if the current thread is inside a transaction opened by a suspending
        // call, so this blocking read is only allowed outside one.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are resolved once by name before the loop; getColumnIndexOrThrow
            // throws if the result lacks any of these columns, so a renamed column fails before
            // any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountingEntityId");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
            int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            // The list is presized to the row count, e.g. 25 rows give capacity 25, so adding each
            // row in the loop never has to grow it.
            final ArrayList<DbItem> _result = new ArrayList<DbItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DbItem _item;
                final String _tmpId;
                // Text columns are checked with isNull first so a NULL cell becomes a Java null
                // rather than whatever getString would hand back.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpAccountingEntityId;
                // accountingEntityId, createdAt and updatedAt are read as primitive longs with no
                // null check, so DbItem always receives a number for them.
                _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
                final Long _tmp;
                // price stays a nullable Long so a NULL cell reaches moneyFromCents as null rather
                // than 0, leaving the converter to decide what an absent price becomes.
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfPrice);
                }
                final Money _tmpPrice;
                _tmpPrice = EntityJsonConverter.moneyFromCents(_tmp);
                final boolean _tmpIsTaxable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable);
                // SQLite has no boolean type, so the flag is stored as an integer: 0 gives false,
                // 1 or any other nonzero value gives true; archived below follows the same rule.
                _tmpIsTaxable = _tmp_1 != 0;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTax)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTax);
                }
                final Tax _tmpTax;
                // The tax column holds JSON text, possibly null, which the shared converter
                // instance parses into a Tax.
                _tmpTax = converters.taxFromJson(_tmp_2);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final boolean _tmpArchived;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp_3 != 0;
                // The arguments must follow DbItem's constructor parameter order; they are passed
                // in the same order the columns were indexed above.
                _item = new DbItem(_tmpId,_tmpName,_tmpAccountingEntityId,_tmpPrice,_tmpIsTaxable,_tmpTax,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds a search over non-archived items whose lowercased name matches a LIKE pattern,
     * ordered by name from Z to A, but does not run it; the returned loader receives the statement
     * and runs it when asked.
     */
    @Override
    public ItemListLoader getItemsByNameQuery(String name) {
        // The name argument is used as the LIKE pattern exactly as passed, so wildcards must
        // already be in it, e.g. "%ab%" matches names containing ab; the pattern itself is not
        // lowercased here.
        final String _sql = "SELECT * FROM items WHERE LOWER(name) LIKE ? AND archived = 0 ORDER BY name DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds SQL NULL, and LIKE NULL is never true, so the loader then yields no
        // rows.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // The table names go to the loader together with the statement; the statement is not
        // released here because the loader still has to run it.
        final String[] _tableNames = new String[] {"items"};
        return new ItemListLoader(this, _statement, (Database) __db, _tableNames);
    }

    /**
     * Same non-archived, name-descending SQL as getItemsList, but returned as a loader over a
     * statement with no arguments instead of being run now.
     */
    @Override
    public ItemQueryLoader getItemsQuery() {
        final String _sql = "SELECT * FROM items WHERE archived = 0 ORDER BY name DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final String[] _tableNames = new String[] {"items"};
        return new ItemQueryLoader(this, _statement, (Database) __db, _tableNames);
    }

    /**
     * Runs the non-archived query at once on the calling thread and returns the items ordered by
     * name descending; if the table is empty or every item is archived, the list is empty.
     */
    @Override
    public ArrayList<DbItem> getItemsList() {
        final String _sql = "SELECT * FROM items WHERE archived = 0 ORDER BY name DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountingEntityId");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
            int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final ArrayList<DbItem> _result = new ArrayList<DbItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DbItem _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpAccountingEntityId;
                _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfPrice);
                }
                final Money _tmpPrice;
                _tmpPrice = EntityJsonConverter.moneyFromCents(_tmp);
                final boolean _tmpIsTaxable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable);
                _tmpIsTaxable = _tmp_1 != 0;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTax)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTax);
                }
                final Tax _tmpTax;
                _tmpTax = converters.taxFromJson(_tmp_2);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final boolean _tmpArchived;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp_3 != 0;
                _item = new DbItem(_tmpId,_tmpName,_tmpAccountingEntityId,_tmpPrice,_tmpIsTaxable,_tmpTax,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Identical SQL and row mapping to getItemsList, so both return the same rows in the same
     * order.
     */
    @Override
    public ArrayList<DbItem> getItemsByState() {
        // archived = 0 keeps only rows whose flag was stored as 0; a row stored with any other
        // value is left out.
        final String _sql = "SELECT * FROM items WHERE archived = 0 ORDER BY name DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountingEntityId");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
            int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final ArrayList<DbItem> _result = new ArrayList<DbItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DbItem _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpAccountingEntityId;
                _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfPrice);
                }
                final Money _tmpPrice;
                _tmpPrice = EntityJsonConverter.moneyFromCents(_tmp);
                final boolean _tmpIsTaxable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable);
                _tmpIsTaxable = _tmp_1 != 0;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTax)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTax);
                }
                final Tax _tmpTax;
                _tmpTax = converters.taxFromJson(_tmp_2);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final boolean _tmpArchived;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp_3 != 0;
                _item = new DbItem(_tmpId,_tmpName,_tmpAccountingEntityId,_tmpPrice,_tmpIsTaxable,_tmpTax,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns items changed strictly after startDate; a row whose updatedAt equals startDate is
     * left out, e.g. startDate 1000 returns a row at 1001 but not one at 1000.
     */
    @Override
    public Object getUpdatedAfter(long startDate, Continuation<? super List<DbItem>> continuation)  {
        final String _sql = "SELECT * FROM items WHERE updatedAt > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        // The cancellation signal lets Room cancel the running query when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // inTransaction is false, so the read is not wrapped in a transaction; the Object result
        // follows the suspend-function convention seen from Java, being either the list or the
        // marker that the call suspended and will resume through continuation.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ItemListCallable(this, _statement), continuation);
    }

    /**
     * Inserts one item in its own transaction and returns the row id that the insertion adapter
     * reports.
     */
    @Override
    public long insertItem(DbItem item)  {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapter.insertAndReturnId(item);
            // Marking success before endTransaction is what commits; if insertAndReturnId throws,
            // this line is skipped and endTransaction in the finally block rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Looks up an item by exact name within one accounting entity; legalEntityId is bound to the
     * accountingEntityId column.
     */
    @Override
    public DbItem findItem(long legalEntityId, String name) {
        final String _sql = "SELECT * FROM items WHERE name = ? AND accountingEntityId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // name = NULL is never true in SQL, so a null name always leads to a null result.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // Arguments are bound by position, 1 for name and 2 for the entity id, matching the order
        // of the ? marks in the query.
        _argIndex = 2;
        _statement.bindLong(_argIndex, legalEntityId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountingEntityId");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxable");
            int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final DbItem _result;
            // Only the first row is mapped, and no row gives null; the query has no ORDER BY, so
            // when several items share a name in one entity, which one comes back is not fixed.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpAccountingEntityId;
                _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfPrice);
                }
                final Money _tmpPrice;
                _tmpPrice = EntityJsonConverter.moneyFromCents(_tmp);
                final boolean _tmpIsTaxable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaxable);
                _tmpIsTaxable = _tmp_1 != 0;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTax)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTax);
                }
                final Tax _tmpTax;
                _tmpTax = converters.taxFromJson(_tmp_2);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final boolean _tmpArchived;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp_3 != 0;
                _result = new DbItem(_tmpId,_tmpName,_tmpAccountingEntityId,_tmpPrice,_tmpIsTaxable,_tmpTax,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
