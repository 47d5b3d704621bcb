package app.accounting.dao;

import N1.H_2;
import N1.s_2;

/**
 * Deletes one accounting row, selected by id.
 */
public final class DeleteAccountingQuery extends H_2 {
  public DeleteAccountingQuery(s_2 db) {
    super(db);
  }

  @Override
  public final String c() {
    return "DELETE FROM accountings WHERE id = ?";
  }
}
