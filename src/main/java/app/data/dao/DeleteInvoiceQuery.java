/*
 * Holds the reusable Room statement that deletes the invoices row whose id equals the single bound
 * parameter.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteInvoiceQuery extends SharedSQLiteStatement {
  public DeleteInvoiceQuery(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM invoices WHERE id=?";
  }
}
