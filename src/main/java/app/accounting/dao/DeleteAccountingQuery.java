/*
 * Shared prepared statement that deletes one accounting by id; AccountingDao.deleteAccounting
 * binds the id and runs it.
 */
package app.accounting.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteAccountingQuery extends SharedSQLiteStatement {
  public DeleteAccountingQuery(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM accountings WHERE id = ?";
  }
}
