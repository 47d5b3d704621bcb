/*
 * Runs a caller-supplied query on the clients table and rebuilds one DbClient per row, using the
 * database and JSON converter of the ClientDaoImpl it was built with. Column positions are found
 * by name once. Each row is then decoded: text columns keep SQL NULL as null, both address columns
 * go through the converter, the timestamps are read as longs and archived is an integer flag. This
 * loader opens no transaction and keeps its pooled query until it is finalized, so call() can run
 * again.
 */
package app.data.dao;

import android.database.Cursor;

import com.mivotor.invoices.data.db.entities.DbClient;
import com.mivotor.invoices.data.entities.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.json.EntityJsonConverter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ClientListLoader implements Callable<List<DbClient>> {
        public final RoomSQLiteQuery statement;
        public final ClientDaoImpl dao;

        public ClientListLoader(ClientDaoImpl dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }

        /**
         * Returns an empty list when nothing matches. If decoding any row throws, the cursor is
         * closed and the exception propagates, so the rows already read are discarded.
         */
        @Override
        public List<DbClient> call() throws Exception {
            RoomDatabase database = dao.database;
            EntityJsonConverter converter = dao.converter;
            List<DbClient> _result = null;
            final Cursor _cursor = DBUtil.query(database, statement, false);
            try {
                // Each lookup throws IllegalArgumentException if the name is absent, so the query
                // must return all twelve named client columns.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountingEntityId");
                final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddress");
                final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobilePhone");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
                // Capacity comes from the row count, so the list does not grow while rows are
                // added.
                _result = new ArrayList<DbClient>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final DbClient _item;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final long _tmpAccountingEntityId;
                    // accountingEntityId, createdAt and updatedAt are read as primitives with no
                    // NULL check, unlike the text columns.
                    _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
                    final Address _tmpBillingAddress;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfBillingAddress);
                    }
                    // The converter gets the raw text, or null for a NULL column, and its result
                    // goes into the DbClient unchanged.
                    _tmpBillingAddress = converter.addressFromJson(_tmp);
                    final Address _tmpShippingAddress;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfShippingAddress);
                    }
                    _tmpShippingAddress = converter.addressFromJson(_tmp_1);
                    final String _tmpEmail;
                    if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                    }
                    final String _tmpMobilePhone;
                    if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
                        _tmpMobilePhone = null;
                    } else {
                        _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpNote;
                    if (_cursor.isNull(_cursorIndexOfNote)) {
                        _tmpNote = null;
                    } else {
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                    }
                    final String _tmpPhone;
                    if (_cursor.isNull(_cursorIndexOfPhone)) {
                        _tmpPhone = null;
                    } else {
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                    }
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    final long _tmpUpdatedAt;
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                    final boolean _tmpArchived;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
                    // Any non-zero value counts as archived, so 1 and 2 both give true and 0 gives
                    // false.
                    _tmpArchived = _tmp_2 != 0;
                    // The arguments follow the same field order the insert adapter binds, so
                    // swapping two string arguments here would mix up data without any error.
                    _item = new DbClient(_tmpId,_tmpAccountingEntityId,_tmpBillingAddress,_tmpShippingAddress,_tmpEmail,_tmpMobilePhone,_tmpName,_tmpNote,_tmpPhone,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived);
                    _result.add(_item);
                }
            } finally {
                // Closing in finally frees the cursor even when a conversion throws.
                _cursor.close();
            }
            return _result;
        }

        @Override
        public final void finalize() {
            // The pooled query is returned only here, so it stays usable across repeated call()
            // runs.
            statement.release();
        }
    }
