/*
 * Loads every row returned by a prepared Room query into DbFile values (id and synced flag), run
 * through call(), typically on a background executor. The query is supplied by the file dao, which
 * also provides the database; the statement is released only when this object is finalized, so one
 * instance can run the query again.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.mivotor.invoices.data.db.entities.DbFile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadFilesCallable implements Callable<List<DbFile>> {
  public final RoomSQLiteQuery _statement;

  public final FileDaoImpl dao;

  public LoadFilesCallable(FileDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public void finalize() {
    // Returns the RoomSQLiteQuery to Room's shared pool once this callable is garbage collected,
    // not after each call.
    _statement.release();
  }

  @Override
  @NonNull
  public List<DbFile> call() throws Exception {
    // The third argument false asks DBUtil not to copy the cursor, so rows are read straight from
    // the database cursor.
    final Cursor _cursor = DBUtil.query(dao.getDatabase(), _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final List<DbFile> _result = new ArrayList<DbFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbFile _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // synced is stored as an integer: 0 becomes false and any non-zero value true.
        _tmpSynced = _tmp != 0;
        _item = new DbFile(_tmpId,_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup throws or a row fails to
      // build.
      _cursor.close();
    }
  }
}
