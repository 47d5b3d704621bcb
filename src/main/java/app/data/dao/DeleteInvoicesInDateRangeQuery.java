/*
 * Holds the reusable Room statement that deletes invoices whose issue_date lies within two bound
 * bounds, both ends included by BETWEEN.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteInvoicesInDateRangeQuery extends SharedSQLiteStatement {
  public DeleteInvoicesInDateRangeQuery(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // Parameter 1 is the lower bound and 2 the upper; if the lower exceeds the upper, BETWEEN
    // matches no row, e.g. 500 and 100 delete nothing.
    return "DELETE FROM invoices WHERE issue_date BETWEEN ? AND ?";
  }
}
