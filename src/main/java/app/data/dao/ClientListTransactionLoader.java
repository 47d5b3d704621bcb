/*
 * Builds a list of DbClient from a caller-supplied query, decoding each row the same way as the
 * plain client loader, but runs the read inside a database transaction. The transaction begins
 * before the query, is marked successful only after every row has been decoded, and ends after the
 * cursor is closed. The pooled query is released at the end of the call itself rather than on
 * finalization.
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

public final class ClientListTransactionLoader implements Callable<List<DbClient>> {
        public final RoomSQLiteQuery statement;

        public final ClientDaoImpl dao;

        public ClientListTransactionLoader(ClientDaoImpl dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }

        @Override
        public List<DbClient> call() throws Exception {
            // The database and converter are read once from the DAO; the plain client loader reads
            // the same two fields.
            RoomDatabase database = dao.database;
            EntityJsonConverter converter = dao.converter;
            // Beginning the transaction before DBUtil.query gives the read one consistent view of
            // the table. If anything below throws, endTransaction runs without
            // setTransactionSuccessful and the transaction is rolled back.
            database.beginTransaction();
            try {
                final Cursor _cursor = DBUtil.query(database, statement, false);
                try {
                    // Each name lookup throws IllegalArgumentException if the query did not return
                    // that column, which ends the call before any row is built.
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
                    // An empty result yields an empty list, and the transaction is still marked
                    // successful.
                    List<DbClient> _result = new ArrayList<DbClient>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DbClient _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final long _tmpAccountingEntityId;
                        // The three long columns are read with no NULL check, while every text
                        // column maps NULL to null.
                        _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
                        final Address _tmpBillingAddress;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfBillingAddress);
                        }
                        // The DAO's converter turns the address JSON, or null for a NULL column,
                        // into an Address.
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
                        // Non-zero means archived, so a stored 1 gives true and 0 gives false.
                        _tmpArchived = _tmp_2 != 0;
                        _item = new DbClient(_tmpId,_tmpAccountingEntityId,_tmpBillingAddress,_tmpShippingAddress,_tmpEmail,_tmpMobilePhone,_tmpName,_tmpNote,_tmpPhone,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived);
                        _result.add(_item);
                    }
                    // This is marked only after the loop, so a throw from any converter call
                    // leaves the transaction to roll back in endTransaction.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Whatever the outcome, the cursor is closed and then the statement released,
                    // both before endTransaction in the outer finally.
                    _cursor.close();
                    // The query goes back to Room's pool after this call; the class has no
                    // finalize, so this is its only release.
                    statement.release();
                }
            } finally {
                // Ending the transaction last commits it when setTransactionSuccessful ran and
                // rolls it back otherwise.
                database.endTransaction();
            }
        }
    }
