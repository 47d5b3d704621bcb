/*
 * Reads and writes accountings and their permissions through a Room database. Single-row deletes
 * reuse shared prepared statements, and inserts go through two insertion adapters. Each write runs
 * in its own transaction, and the two compound operations wrap the base class's logic in one
 * transaction. Reading by temporary source returns a lazy Single whose callable fetches the
 * accounting rows, then calls loadPermissionsByEntityIds to attach permission rows grouped by
 * accounting id. Inserts and queries both get their TmpSource text from tmpSourceToString, so
 * stored and searched values match.
 */
package app.accounting.dao;

import androidx.room.RxRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.Single;

import app.accounting2.Accounting;
import app.accounting2.AccountingPermission;
import app.accounting2.AccountingWithPermissions;
import saldo.auth.data.Database;
import saldo.auth.sso.entities.accountings.EntityRole;
import saldo.auth.sso.entities.accountings.TmpSource;

public final class AccountingDao extends BaseAccountingDao {
  /**
   * Database shared with AccountingWithPermissionsCallable, which reads through it and opens its
   * own transaction on it.
   */
  public final RoomDatabase __db;

  public final AccountingInsertAdapter __accountingInsertAdapter;

  public final PermissionInsertAdapter __permissionInsertAdapter;

  public final DeletePermissionsQuery __deletePermissionsQuery;

  public final DeleteAccountingQuery __deleteAccountingQuery;

  /**
   * Builds each statement helper once, so repeated calls reuse the same prepared SQL instead of
   * compiling it again.
   */
  public AccountingDao(Database __db) {
    this.__db = __db;
    this.__accountingInsertAdapter = new AccountingInsertAdapter(this, __db);
    this.__permissionInsertAdapter = new PermissionInsertAdapter(this, __db);
    this.__deletePermissionsQuery = new DeletePermissionsQuery(__db);
    this.__deleteAccountingQuery = new DeleteAccountingQuery(__db);
    new DeleteAllAccountingsQuery(__db);
    new DeleteAllPermissionsQuery(__db);
  }

  /**
   * Turns a TmpSource into the text stored in the tmpSource column, which is the constant's own
   * name; for example SF gives "SF". Null gives null so callers can bind SQL NULL, and any
   * constant outside the four listed throws IllegalArgumentException.
   */
  public static String tmpSourceToString(TmpSource _value) {
    if (_value == null) return null;
    switch (_value) {
      case IM: return "IM";
      case MT: return "MT";
      case RS: return "RS";
      case SF: return "SF";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  @Override
  public final int deleteAccounting(final long id) {
    // Room's guard against running this blocking call inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteAccountingQuery.acquire();
    int _argIndex = 1;
    // Index 1 is the only placeholder in "DELETE FROM accountings WHERE id = ?".
    _stmt.bindLong(_argIndex, id);
    this.__db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is kept only if the transaction is marked
      // successful before endTransaction.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      // Releasing in finally hands the shared statement back even when the delete throws, so the
      // next caller can acquire it.
      __deleteAccountingQuery.release(_stmt);
    }
  }

  @Override
  public final int deletePermissions(final long entityId) {
    this.__db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deletePermissionsQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, entityId);
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      __deletePermissionsQuery.release(_stmt);
    }
  }

  @Override
  public final long insertAccounting(final Accounting entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      final long _result = __accountingInsertAdapter.insertAndReturnId(entity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public final List<Long> insertPermissions(final List<AccountingPermission> entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      final List<Long> _result = __permissionInsertAdapter.insertAndReturnIdsList(entity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public final void insertAccountingWithPermissions(final AccountingWithPermissions data) {
    this.__db.beginTransaction();
    try {
      super.insertAccountingWithPermissions(data);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public final Single<List<AccountingWithPermissions>> getAccountingsByTmpSource(final TmpSource source) {
    final String _sql = "SELECT * FROM accountings WHERE tmpSource = ?";
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = androidx.room.RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null source binds SQL NULL; otherwise the enum is bound as the same text that inserts
    // store.
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      final String _tmp = tmpSourceToString(source);
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createSingle(new AccountingWithPermissionsCallable(this, _statement));
  }

  /**
   * Fills the lists already held in the map: for each key, which is an accounting id, the matching
   * permission rows are appended to its list. Keys are never added or removed, rows whose
   * accountingEntityId is not a key are skipped, and a key whose value is null gets nothing.
   */
  public final void loadPermissionsByEntityIds(
      final androidx.collection.LongSparseArray<ArrayList<AccountingPermission>> _map) {
    // With no keys there is nothing to look up, so it returns before building any SQL.
    if (_map.size() == 0) {
      return;
    }
    // Large key sets are loaded recursively in batches of 999 keys
    if (_map.size() > 999) {
      // For 2500 keys the loop recurses with 999 keys, then another 999, then the remaining 502
      // after the loop. Each batch holds the same list objects as the outer map, so rows appended
      // in a batch land in the caller's lists.
      androidx.collection.LongSparseArray<ArrayList<AccountingPermission>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<AccountingPermission>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPermissionsByEntityIds(_tmpInnerMap);
          // Starts a fresh map for the next batch, since the one just passed down has been fully
          // processed.
          _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<AccountingPermission>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder that did not fill a whole batch.
      if (_tmpIndex > 0) {
        loadPermissionsByEntityIds(_tmpInnerMap);
      }
      // Returning here keeps the oversized map from reaching the single-query path below.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`accountingEntityId`,`ssoUserId`,`role`,`requestedEmail`,`confirmedEmail`,`expirationTimestamp`,`createdTimestamp`,`updatedTimestamp` FROM `accountings_permissions` WHERE `accountingEntityId` IN (");
    final int _inputSize = _map.size();
    // Adds one "?" per key; for example three keys give "IN (?,?,?)", which the bind loop below
    // fills starting at index 1.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = androidx.room.RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Opens no transaction itself; the callable invokes this inside its own.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "accountingEntityId");
      // Without the key column no row can be matched to a list, so the lists are left as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT built above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAccountingEntityId = 1;
      final int _cursorIndexOfSsoUserId = 2;
      final int _cursorIndexOfRole = 3;
      final int _cursorIndexOfRequestedEmail = 4;
      final int _cursorIndexOfConfirmedEmail = 5;
      final int _cursorIndexOfExpirationTimestamp = 6;
      final int _cursorIndexOfCreatedTimestamp = 7;
      final int _cursorIndexOfUpdatedTimestamp = 8;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The lookup both finds the target list and filters out rows for ids that were not
        // requested.
        final ArrayList<AccountingPermission> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final AccountingPermission _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpAccountingEntityId;
          _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
          final Long _tmpSsoUserId;
          // Nullable columns are checked with isNull first, so a NULL stays null instead of
          // becoming a number.
          if (_cursor.isNull(_cursorIndexOfSsoUserId)) {
            _tmpSsoUserId = null;
          } else {
            _tmpSsoUserId = _cursor.getLong(_cursorIndexOfSsoUserId);
          }
          final EntityRole _tmpRole;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfRole);
          if (_tmp == null) {
            _tmpRole = null;
          } else {
            // Maps role text back from the three names PermissionInsertAdapter writes; any other
            // text throws IllegalArgumentException and stops the load.
            switch (_tmp) {
              case "READ": _tmpRole = EntityRole.READ; break;
              case "OWNER": _tmpRole = EntityRole.OWNER; break;
              case "WRITE": _tmpRole = EntityRole.WRITE; break;
              default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmp));
            }
          }
          final String _tmpRequestedEmail;
          if (_cursor.isNull(_cursorIndexOfRequestedEmail)) {
            _tmpRequestedEmail = null;
          } else {
            _tmpRequestedEmail = _cursor.getString(_cursorIndexOfRequestedEmail);
          }
          final String _tmpConfirmedEmail;
          if (_cursor.isNull(_cursorIndexOfConfirmedEmail)) {
            _tmpConfirmedEmail = null;
          } else {
            _tmpConfirmedEmail = _cursor.getString(_cursorIndexOfConfirmedEmail);
          }
          final Long _tmpExpirationTimestamp;
          if (_cursor.isNull(_cursorIndexOfExpirationTimestamp)) {
            _tmpExpirationTimestamp = null;
          } else {
            _tmpExpirationTimestamp = _cursor.getLong(_cursorIndexOfExpirationTimestamp);
          }
          final long _tmpCreatedTimestamp;
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
          final long _tmpUpdatedTimestamp;
          _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
          _item_1 = new AccountingPermission(_tmpId,_tmpAccountingEntityId,_tmpSsoUserId,_tmpRole,_tmpRequestedEmail,_tmpConfirmedEmail,_tmpExpirationTimestamp,_tmpCreatedTimestamp,_tmpUpdatedTimestamp);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally so the cursor is freed on the early return and on a throw.
      _cursor.close();
    }
  }

  @Override
  public final void deleteAccountingWithPermissions(final AccountingWithPermissions data) {
    this.__db.beginTransaction();
    try {
      super.deleteAccountingWithPermissions(data);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
