/*
 * Shared prepared statement that removes every row of accountings_permissions, with no arguments
 * to bind and no accountings deleted.
 */
package app.accounting.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteAllPermissionsQuery extends SharedSQLiteStatement {
  public DeleteAllPermissionsQuery(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM accountings_permissions";
  }
}
