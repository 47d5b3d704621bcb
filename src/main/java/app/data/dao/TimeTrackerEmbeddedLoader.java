/*
 * Produces the list of trackers, each paired with its item, that TimeTrackerDaoImpl.observeAll
 * emits through a Flow. Inside one transaction it makes two passes over the tracker cursor. The
 * first pass gathers the distinct non-null item ids, which the DAO's loadItems fills in one
 * batched query; after a rewind, the second pass builds a TimeTrackerEmbedded for each row. The
 * pooled query is released only on finalization, so the Flow can rerun call() after every table
 * change.
 */
package app.data.dao;

import android.database.Cursor;

import com.mivotor.invoices.data.db.entities.DbItem;
import com.mivotor.invoices.data.db.entities.DbTimeTracker;
import com.mivotor.invoices.data.db.entities.TimeTrackerEmbedded;
import com.mivotor.invoices.data.db.entities.TrackerPause;
import com.mivotor.invoices.data.entities.TimeTrackerState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.json.EntityJsonConverter;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class TimeTrackerEmbeddedLoader implements Callable<List<TimeTrackerEmbedded>> {
        public final RoomSQLiteQuery statement;
        public final TimeTrackerDaoImpl dao;

        public TimeTrackerEmbeddedLoader(TimeTrackerDaoImpl dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }

        @Override
        public List<TimeTrackerEmbedded> call() throws Exception {
            RoomDatabase database = dao.database;
            EntityJsonConverter converters = dao.converters;
            // The transaction keeps the tracker rows and the item lookup in loadItems consistent
            // with each other; if anything throws before setTransactionSuccessful, it rolls back.
            database.beginTransaction();
            try {
                final Cursor _cursor = DBUtil.query(database, statement, true);
                try {
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfPauses = CursorUtil.getColumnIndexOrThrow(_cursor, "pauses");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    // Used first as a set of ids; loadItems later replaces each null value with
                    // the matching DbItem.
                    final ArrayMap<String, DbItem> _collectionItem = new ArrayMap<String, DbItem>();
                    while (_cursor.moveToNext()) {
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfItemId);
                        }
                        if (_tmpKey != null) {
                            _collectionItem.put(_tmpKey, null);
                        }
                    }
                    // The key pass left the cursor after the last row, so it is rewound to -1 for
                    // the building pass to start again at the first row.
                    _cursor.moveToPosition(-1);
                    dao.loadItems(_collectionItem);
                    // With the LIMIT 1 query that observeAll supplies, this list holds zero or one
                    // element.
                    final List<TimeTrackerEmbedded> _result = new ArrayList<TimeTrackerEmbedded>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TimeTrackerEmbedded _item;
                        final DbTimeTracker _tmpTimeTracker;
                        final Long _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        }
                        final List<TrackerPause> _tmpPauses;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfPauses)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPauses);
                        }
                        // The shared converter parses the pause JSON, or null for a NULL column.
                        _tmpPauses = converters.trackerPauseListFromJson(_tmp);
                        final String _tmpItemId;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        }
                        final TimeTrackerState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        // State holds an enum name, and an unknown name throws from valueOf, which
                        // ends the call and rolls the transaction back.
                        _tmpState = _tmp_1 != null ? TimeTrackerState.valueOf(_tmp_1) : null;
                        _tmpTimeTracker = new DbTimeTracker(_tmpStartTime,_tmpPauses,_tmpItemId,_tmpState);
                        final DbItem _tmpItem;
                        // Rows without an item_id get a null item, and ids that loadItems found no
                        // row for also yield null through getOrDefault.
                        if (!(_cursor.isNull(_cursorIndexOfItemId))) {
                            final String _tmpKey_1;
                            _tmpKey_1 = _cursor.getString(_cursorIndexOfItemId);
                            _tmpItem = _collectionItem.getOrDefault(_tmpKey_1, null);
                        } else {
                            _tmpItem = null;
                        }
                        _item = new TimeTrackerEmbedded(_tmpTimeTracker,_tmpItem);
                        _result.add(_item);
                    }
                    // Marked successful only after every row has been built.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    _cursor.close();
                }
            } finally {
                database.endTransaction();
            }
        }

        @Override
        public final void finalize() {
            // Releasing here, rather than after call(), keeps the statement usable for every rerun
            // of the Flow.
            statement.release();
        }
    }
