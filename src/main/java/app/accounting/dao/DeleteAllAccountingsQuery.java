/*
 * Shared prepared statement that empties the accountings table; it takes no arguments and leaves
 * permission rows untouched.
 */
package app.accounting.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteAllAccountingsQuery extends SharedSQLiteStatement {
  public DeleteAllAccountingsQuery(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM accountings";
  }
}
