/*
 * Stores and reads time-tracker rows through Room, pairing each tracker with the item that its
 * item_id points to. Inserts and deletes each run through an adapter inside their own transaction.
 * Both reads follow one two-pass pattern: collect the distinct item keys from the tracker cursor,
 * fill them with one batched items query through loadItems, then rewind and build
 * TimeTrackerEmbedded values. observeAll hands that work to TimeTrackerEmbeddedLoader inside a
 * Flow, while findFirst does it inline for a single row.
 */
package app.data.dao;

import android.database.Cursor;

import com.mivotor.invoices.data.db.Database;
import com.mivotor.invoices.data.db.entities.DbItem;
import com.mivotor.invoices.data.db.entities.DbTimeTracker;
import com.mivotor.invoices.data.db.entities.TimeTrackerEmbedded;
import com.mivotor.invoices.data.db.entities.TrackerPause;
import com.mivotor.invoices.data.entities.Tax;
import com.mivotor.invoices.data.entities.TimeTrackerState;

import java.util.List;
import java.util.TreeMap;

import saldo.utils.entities.Money;
import app.json.EntityJsonConverter;
import kotlinx.coroutines.flow.Flow;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeTrackerDaoImpl extends TimeTrackerDao {
    public final RoomDatabase database;

    public final TimeTrackerInsertAdapter insertAdapter;

    public final TimeTrackerDeleteAdapter deleteAdapter;

    // Created once per DAO and used for pause lists and tax JSON, both here and by the embedded
    // loader, so any state it holds is shared across those reads.
    public final EntityJsonConverter converters = new EntityJsonConverter();

    public TimeTrackerDaoImpl(Database database) {
        this.database = database;
        this.insertAdapter = new TimeTrackerInsertAdapter(this, database);
        this.deleteAdapter = new TimeTrackerDeleteAdapter(database);
    }

    @Override
    public long insert(DbTimeTracker timeTracker) {
        // Throws if the calling thread is inside a suspending Room transaction, since this
        // blocking call must not run there.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId gives the new row's id, and the surrounding transaction ensures a
            // failure leaves no partial write.
            long result = insertAdapter.insertAndReturnId(timeTracker);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flow<List<TimeTrackerEmbedded>> observeAll() {
        // Reading the pool makes sure the query class is initialized before acquiring.
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // At most one tracker row comes back, and with zero arguments the pooled statement needs
        // no binding.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM time_tracker LIMIT 1", 0);
        // The Flow reruns the loader in a transaction whenever items or time_tracker changes,
        // since each emitted value depends on both tables. The loader releases the statement, not
        // this method.
        return CoroutinesRoom.createFlow(
                this.database,
                true,
                new String[]{"items","time_tracker"},
                new TimeTrackerEmbeddedLoader(this, statement)
        );
    }

    @Override
    public TimeTrackerEmbedded findFirst() {
        // Reading the pool makes sure the query class is initialized before acquiring.
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // Only the first row is used, and LIMIT 1 keeps the key pass to at most one item id.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM time_tracker LIMIT 1", 0);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The query runs inside the transaction begun above, so the tracker row and the item
            // that loadItems finds come from one consistent state.
            Cursor cursor = DBUtil.query(database, statement, true);
            try {
                int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                int pausesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pauses");
                int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                // Keys go into an ArrayMap with null values. Repeated ids collapse to one entry,
                // and NULL item ids are skipped, so loadItems never binds them.
                ArrayMap<String, DbItem> _collectionItem = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    String _tmpKey;
                    if (cursor.isNull(itemIdIndex)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = cursor.getString(itemIdIndex);
                    }
                    if (_tmpKey != null) {
                        _collectionItem.put(_tmpKey, null);
                    }
                }
                // Rewinding to -1 puts the cursor before the first row again after the key pass,
                // so moveToFirst below reads that row.
                cursor.moveToPosition(-1);
                // Afterwards each key maps to its DbItem, or still to null if no items row
                // matched.
                loadItems(_collectionItem);
                TimeTrackerEmbedded _Result;
                if (cursor.moveToFirst()) {
                    DbTimeTracker _tmpTimeTracker;
                    Long _tmpStartTime;
                    if (cursor.isNull(startTimeIndex)) {
                        _tmpStartTime = null;
                    } else {
                        _tmpStartTime = cursor.getLong(startTimeIndex);
                    }
                    List<TrackerPause> _tmpPauses;
                    String _tmp;
                    if (cursor.isNull(pausesIndex)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(pausesIndex);
                    }
                    _tmpPauses = converters.trackerPauseListFromJson(_tmp);
                    String _tmpItemId;
                    if (cursor.isNull(itemIdIndex)) {
                        _tmpItemId = null;
                    } else {
                        _tmpItemId = cursor.getString(itemIdIndex);
                    }
                    TimeTrackerState _tmpState;
                    String _tmp_1;
                    if (cursor.isNull(stateIndex)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = cursor.getString(stateIndex);
                    }
                    // State is stored as the enum constant's name. An unknown name makes valueOf
                    // throw IllegalArgumentException, which leaves the transaction to roll back.
                    _tmpState = _tmp_1 != null ? TimeTrackerState.valueOf(_tmp_1) : null;
                    _tmpTimeTracker = new DbTimeTracker(_tmpStartTime, _tmpPauses, _tmpItemId, _tmpState);
                    DbItem _tmpItem;
                    // The item is found by the same item_id, read again from the cursor; a NULL id
                    // and an id with no match both give a null item.
                    if (!cursor.isNull(itemIdIndex)) {
                        String key;
                        key = cursor.getString(itemIdIndex);
                        _tmpItem = _collectionItem.getOrDefault(key, null);
                    } else {
                        _tmpItem = null;
                    }
                    _Result = new TimeTrackerEmbedded(_tmpTimeTracker, _tmpItem);
                } else {
                    // An empty table gives null, and the transaction is still marked successful
                    // below.
                    _Result = null;
                }
                database.setTransactionSuccessful();
                return _Result;
            } finally {
                cursor.close();
                // Unlike observeAll, this method acquired the query itself, so it releases it here
                // once the cursor is closed.
                statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(DbTimeTracker timeTracker) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The delete adapter matches rows by start_time, and handle returns how many rows it
            // removed, 0 when none matched.
            int total = deleteAdapter.handle(timeTracker);
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
        }
    }

    // Fills each key of the map with the DbItem whose name equals that key, binding at most 999
    // arguments per query, the well-known SQLite host-parameter limit. Keys with no matching row
    // keep a null value, and an empty map returns at once without a query. Callers pass in keys
    // mapped to null and read the filled values afterwards.
    public final void loadItems(ArrayMap<String, DbItem> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Larger maps are split. For 2500 keys, the loop copies the keys into chunks of 999, 999
        // and then 502, loads each chunk recursively and merges its values back into the original
        // map.
        if (_map.size() > 999) {
            ArrayMap<String, DbItem> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_mapIndex < _map.size()) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                ++_mapIndex;
                ++_tmpIndex;
                // A full chunk is loaded and merged before a fresh one starts, so no single query
                // has more than 999 placeholders.
                if (_tmpIndex == 999) {
                    loadItems(_tmpInnerMap);
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadItems(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`name`,`accountingEntityId`,`price`,`isTaxable`,`tax`,`description`,`createdAt`,`updatedAt`,`archived` FROM `items` WHERE `name` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // Reading the pool makes sure the query class is initialized before acquiring.
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's iteration order starting at index 1, one for each
        // placeholder appended above.
        for (String item : _map.keySet()) {
            if (item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            // The key column is found by name. Returning early on -1 leaves every value null, and
            // the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "name");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions follow the SELECT list built above, so reordering those
            // columns means changing these indexes too.
            final int _cursorIdIndex = 0;
            final int _cursorNameIndex = 1;
            final int _cursorAccountingEntityIdIndex = 2;
            final int _cursorPriceCentsIndex = 3;
            final int _cursorIsTaxableIndex = 4;
            final int _cursorTaxIndex = 5;
            final int _cursorDescriptionIndex = 6;
            final int _cursorCreatedAtIndex = 7;
            final int _cursorUpdatedAtIndex = 8;
            final int _cursorArchivedIndex = 9;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // A row is kept only when its name is one of the requested keys; if several
                    // rows share a name, the last one read wins because put overwrites.
                    if (_map.containsKey(_tmpKey)) {
                        final DbItem _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIdIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIdIndex);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorNameIndex)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorNameIndex);
                        }
                        final long _tmpAccountingEntityId;
                        _tmpAccountingEntityId = _cursor.getLong(_cursorAccountingEntityIdIndex);
                        final Long _tmpCents;
                        if (_cursor.isNull(_cursorPriceCentsIndex)) {
                            _tmpCents = null;
                        } else {
                            _tmpCents = _cursor.getLong(_cursorPriceCentsIndex);
                        }
                        final Money _tmpPrice;
                        // Price is stored as a nullable count of cents and turned into Money by
                        // the converter's static helper.
                        _tmpPrice = EntityJsonConverter.moneyFromCents(_tmpCents);
                        final boolean _tmpIsTaxable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIsTaxableIndex);
                        _tmpIsTaxable = _tmp != 0;
                        final Tax _tmpTax;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorTaxIndex)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorTaxIndex);
                        }
                        _tmpTax = converters.taxFromJson(_tmp_1);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorDescriptionIndex)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorDescriptionIndex);
                        }
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorCreatedAtIndex);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorUpdatedAtIndex);
                        final boolean _tmpArchived;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorArchivedIndex);
                        _tmpArchived = _tmp_2 != 0;
                        _item = new DbItem(_tmpId,_tmpName,_tmpAccountingEntityId,_tmpPrice,_tmpIsTaxable,_tmpTax,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived);
                        _map.put(_tmpKey, _item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
