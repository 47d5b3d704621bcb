/*
 * Turns each row of a caller-supplied query into one string taken from column 0 and returns them
 * in the cursor's order. SQL NULL is kept as a null list entry, and an empty result gives an empty
 * list.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ClientIdsLoader implements Callable<List<String>> {
        public final RoomSQLiteQuery statement;

        public final ClientDaoImpl dao;

        public ClientIdsLoader(ClientDaoImpl dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }

        @Override
        public List<String> call() throws Exception {
            final Cursor _cursor = DBUtil.query(dao.database, statement, false);
            try {
                // The row count only sets the list's starting capacity; the loop still adds
                // entries one row at a time.
                List<String> _result = new ArrayList<String>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final String _item;
                    if (_cursor.isNull(0)) {
                        _item = null;
                    } else {
                        _item = _cursor.getString(0);
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
            }
        }

        @Override
        public final void finalize() {
            // Returning the pooled query here, and not after call(), lets call() be run again any
            // number of times before the loader is collected.
            statement.release();
        }
    }
