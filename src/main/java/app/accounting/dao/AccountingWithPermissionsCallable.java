/*
 * Runs one accountings query and returns each row paired with its permissions, all inside one
 * transaction so both reads see the same data. The cursor is walked twice. The first pass collects
 * each accounting id as a key with an empty list. After AccountingDao.loadPermissionsByEntityIds
 * has filled those lists, the second pass builds an Accounting per row and pairs it with its list.
 * The statement arrives already bound from AccountingDao.getAccountingsByTmpSource, and the Single
 * created there calls this once per subscription.
 */
package app.accounting.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.accounting2.Accounting;
import app.accounting2.AccountingPermission;
import app.accounting2.AccountingWithPermissions;
import saldo.auth.sso.entities.accountings.AccountingEntityType;
import saldo.auth.sso.entities.accountings.TmpSource;

public final class AccountingWithPermissionsCallable implements Callable<List<AccountingWithPermissions>> {
  public final AccountingDao dao;

  public final RoomSQLiteQuery statement;

  public AccountingWithPermissionsCallable(AccountingDao dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final List<AccountingWithPermissions> call() throws Exception {
    dao.__db.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(dao.__db, statement, true);
      try {
        // getColumnIndexOrThrow fails at once if the result set lacks a column, rather than
        // reading a wrong index later.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPrimaryCurrency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "primaryCurrency");
        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfTmpSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tmpSource");
        final androidx.collection.LongSparseArray<ArrayList<AccountingPermission>> _collectionpermissions = new androidx.collection.LongSparseArray<ArrayList<AccountingPermission>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // The null check keeps one list per id, so a repeated id does not replace a list with a
          // new empty one.
          if (_collectionpermissions.get(_tmpKey, null) == null) {
            _collectionpermissions.put(_tmpKey, new ArrayList<AccountingPermission>());
          }
        }
        // Rewinds to before the first row so that the second loop's moveToNext starts at row one.
        _cursor.moveToPosition(-1);
        // One call loads permissions for all collected ids in batches, instead of one query per
        // accounting.
        dao.loadPermissionsByEntityIds(_collectionpermissions);
        // Sized to the row count, since every row yields exactly one result item.
        final List<AccountingWithPermissions> _result = new ArrayList<AccountingWithPermissions>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Accounting _tmp_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpPrimaryCurrency;
          if (_cursor.isNull(_cursorIndexOfPrimaryCurrency)) {
            _tmpPrimaryCurrency = null;
          } else {
            _tmpPrimaryCurrency = _cursor.getString(_cursorIndexOfPrimaryCurrency);
          }
          final AccountingEntityType _tmpType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfType);
          if (_tmp == null) {
            _tmpType = null;
          } else {
            // Accepts only the two names AccountingInsertAdapter writes.
            switch (_tmp) {
              case "BUSINESS": _tmpType = AccountingEntityType.BUSINESS; break;
              case "PERSONAL": _tmpType = AccountingEntityType.PERSONAL; break;
              default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmp));
            }
          }
          final TmpSource _tmpTmpSource;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfTmpSource);
          if (_tmp_2 == null) {
            _tmpTmpSource = null;
          } else {
            // Reverses AccountingDao.tmpSourceToString, accepting only its four strings.
            switch (_tmp_2) {
              case "IM": _tmpTmpSource = TmpSource.IM; break;
              case "MT": _tmpTmpSource = TmpSource.MT; break;
              case "RS": _tmpTmpSource = TmpSource.RS; break;
              case "SF": _tmpTmpSource = TmpSource.SF; break;
              default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmp_2));
            }
          }
          _tmp_1 = new Accounting(_tmpId,_tmpName,_tmpPrimaryCurrency,_tmpType,_tmpTmpSource);
          final ArrayList<AccountingPermission> _tmpPermissionsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // For accountings 3 and 5 where only 3 has permission rows, 3 gets its filled list and 5
          // gets the empty list made in the first pass.
          _tmpPermissionsCollection = _collectionpermissions.get(_tmpKey_1, null);
          final ArrayList<AccountingPermission> _tmpPermissions;
          // Falls back to a new empty list so that no item ever holds a null permissions list.
          if(_tmpPermissionsCollection != null) {
            _tmpPermissions = _tmpPermissionsCollection;
          } else {
            _tmpPermissions = new ArrayList<AccountingPermission>();
          }
          final AccountingWithPermissions _item_1 = new AccountingWithPermissions(_tmp_1,_tmpPermissions);
          _result.add(_item_1);
        }
        dao.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      dao.__db.endTransaction();
    }
  }

  @Override
  public final void finalize() {
    // Hands the pooled query back when this callable is finalized, since the Single may run it on
    // each subscription until then.
    statement.release();
  }
}
