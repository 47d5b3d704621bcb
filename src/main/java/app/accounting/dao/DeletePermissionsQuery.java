/*
 * Shared prepared statement that deletes all permissions of one accounting;
 * AccountingDao.deletePermissions binds the accounting id at index 1.
 */
package app.accounting.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeletePermissionsQuery extends SharedSQLiteStatement {
  public DeletePermissionsQuery(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM accountings_permissions WHERE accountingEntityId = ?";
  }
}
