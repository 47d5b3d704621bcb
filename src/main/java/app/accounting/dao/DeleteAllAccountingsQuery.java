package app.accounting.dao;

import N1.H_2;
import N1.s_2;

/**
 * Removes every row from the accountings table.
 */
public final class DeleteAllAccountingsQuery extends H_2 {
  public DeleteAllAccountingsQuery(s_2 db) {
    super(db);
  }

  @Override
  public final String c() {
    return "DELETE FROM accountings";
  }
}
