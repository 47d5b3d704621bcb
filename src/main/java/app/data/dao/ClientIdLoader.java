/*
 * Reads the first column of each row of a caller-supplied query as a string and returns the values
 * in cursor order, keeping SQL NULL as null entries. The pooled query is released only on
 * finalization, so call() may run repeatedly.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ClientIdLoader implements Callable<List<String>> {
    public final RoomSQLiteQuery statement;
    public final ClientDaoImpl dao;
    public ClientIdLoader(ClientDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.database, statement, false);
        try {
            List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Column index 0 is used directly, so the wanted value must come first in the
                // query; any further columns are ignored.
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
        statement.release();
    }
}
