/*
 * Holds the reusable Room statement that sets updated_at for one invoice; the timestamp binds as
 * parameter 1 and the id as parameter 2.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateInvoiceTimestampQuery extends SharedSQLiteStatement {
  public UpdateInvoiceTimestampQuery(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "UPDATE invoices SET updated_at=? WHERE id=?";
  }
}
