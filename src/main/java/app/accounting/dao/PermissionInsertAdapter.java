/*
 * Binds an AccountingPermission to an INSERT OR REPLACE into accountings_permissions.
 * AccountingDao.insertPermissions uses it to write a whole list in one transaction, and a row that
 * conflicts with an existing one is overwritten.
 */
package app.accounting.dao;

import app.accounting2.AccountingPermission;
import saldo.auth.data.Database;

public final class PermissionInsertAdapter extends androidx.room.EntityInsertionAdapter {
  public PermissionInsertAdapter(AccountingDao dao, Database db) {
    super(db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `accountings_permissions` (`id`,`accountingEntityId`,`ssoUserId`,`role`,`requestedEmail`,`confirmedEmail`,`expirationTimestamp`,`createdTimestamp`,`updatedTimestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The bind positions 1 to 9 follow the column list in createQuery(). ssoUserId, role, both emails and
   * expirationTimestamp may be NULL.
   */
  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
    final AccountingPermission entity = (AccountingPermission) o;
    statement.bindLong(1, entity.id);
    // The owning accounting's id, which is the column that loadPermissionsByEntityIds later groups
    // rows by.
    statement.bindLong(2, entity.accountingEntityId);
    if (entity.ssoUserId == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, entity.ssoUserId);
    }
    if (entity.role == null) {
      statement.bindNull(4);
    } else {
      final String _tmp;
      // Roles are stored as constant names, the three strings that
      // AccountingDao.loadPermissionsByEntityIds maps back to EntityRole.
      switch (entity.role) {
        case OWNER: _tmp = "OWNER"; break;
        case WRITE: _tmp = "WRITE"; break;
        case READ: _tmp = "READ"; break;
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + entity.role);
      }
      statement.bindString(4, _tmp);
    }
    if (entity.requestedEmail == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.requestedEmail);
    }
    if (entity.confirmedEmail == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.confirmedEmail);
    }
    if (entity.expirationTimestamp == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.expirationTimestamp);
    }
    // Creation and update times are primitive fields, so they always bind a number and never NULL.
    statement.bindLong(8, entity.createdTimestamp);
    statement.bindLong(9, entity.updatedTimestamp);
  }

  /**
   * Reference to the owning DAO, which bind does not read.
   */
  public final AccountingDao dao;
}
