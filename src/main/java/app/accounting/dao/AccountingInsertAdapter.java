/*
 * Binds an Accounting's fields to an INSERT OR REPLACE into the accountings table. AccountingDao
 * calls it through insertAccounting, which supplies the transaction.
 */
package app.accounting.dao;

import app.accounting2.Accounting;
import saldo.auth.data.Database;

public final class AccountingInsertAdapter extends androidx.room.EntityInsertionAdapter {
  public AccountingInsertAdapter(AccountingDao dao, Database db) {
    super(db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // OR REPLACE makes an insert that conflicts with an existing row overwrite it rather than
    // fail.
    return "INSERT OR REPLACE INTO `accountings` (`id`,`name`,`primaryCurrency`,`type`,`tmpSource`) VALUES (?,?,?,?,?)";
  }

  /**
   * The bind positions 1 to 5 follow the column list in createQuery(). Nullable fields bind SQL NULL.
   */
  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
    final Accounting entity = (Accounting) o;
    statement.bindLong(1, entity.id);
    if (entity.name == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.name);
    }
    if (entity.primaryCurrency == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.primaryCurrency);
    }
    if (entity.type == null) {
      statement.bindNull(4);
    } else {
      final String _tmp;
      // The type enum is stored as its constant's name, using the same two strings that
      // AccountingWithPermissionsCallable turns back into AccountingEntityType.
      switch (entity.type) {
        case PERSONAL: _tmp = "PERSONAL"; break;
        case BUSINESS: _tmp = "BUSINESS"; break;
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + entity.type);
      }
      statement.bindString(4, _tmp);
    }
    if (entity.tmpSource == null) {
      statement.bindNull(5);
    } else {
      // Uses the same converter as the query path, so stored and searched tmpSource text agree.
      final String _tmp_1 = AccountingDao.tmpSourceToString(entity.tmpSource);
      statement.bindString(5, _tmp_1);
    }
  }

  /**
   * Reference to the owning DAO, which bind does not read.
   */
  public final AccountingDao dao;
}
