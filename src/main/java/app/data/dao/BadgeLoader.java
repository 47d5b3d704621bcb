/*
 * Runs a badge query supplied by the caller and turns each row into a DbBadge built from its id,
 * menu and subMenu columns. The database comes from the DAO passed in, and each call() reads fresh
 * rows. The pooled query is handed back only when this object is finalized, so call() can run any
 * number of times before that.
 */
package app.data.dao;

import android.database.Cursor;

import com.mivotor.invoices.data.db.entities.DbBadge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class BadgeLoader implements Callable<List<DbBadge>> {
        public final RoomSQLiteQuery statement;

        public final BadgeDao dao;

        public BadgeLoader(BadgeDao dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }

        @Override
        public List<DbBadge> call() throws Exception {
            // The DAO's getDatabase() result is cast to RoomDatabase because DBUtil.query needs
            // that type; any other type here throws ClassCastException before the query runs.
            RoomDatabase source = (RoomDatabase) dao.getDatabase();
            List<DbBadge> _result = null;
            final Cursor _cursor = DBUtil.query(source, statement, false);
            try {
                // Columns are looked up by name once, before the loop, so the query may return
                // them in any order; a missing column throws IllegalArgumentException before any
                // row is read.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "menu");
                int _cursorIndexOfSubMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "subMenu");
                _result = new ArrayList<DbBadge>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final DbBadge _item;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpMenu;
                    if (_cursor.isNull(_cursorIndexOfMenu)) {
                        _tmpMenu = null;
                    } else {
                        _tmpMenu = _cursor.getString(_cursorIndexOfMenu);
                    }
                    final String _tmpSubMenu;
                    if (_cursor.isNull(_cursorIndexOfSubMenu)) {
                        _tmpSubMenu = null;
                    } else {
                        _tmpSubMenu = _cursor.getString(_cursorIndexOfSubMenu);
                    }
                    _item = new DbBadge(_tmpId,_tmpMenu,_tmpSubMenu);
                    _result.add(_item);
                }
            } finally {
                // Closing in finally frees the cursor even when a lookup or constructor throws, in
                // which case no list is returned.
                _cursor.close();
            }
            return _result;
        }

        @Override
        public final void finalize() {
            statement.release();
        }
    }
