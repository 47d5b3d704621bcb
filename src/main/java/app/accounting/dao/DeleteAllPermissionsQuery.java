package app.accounting.dao;

import N1.H_2;
import N1.s_2;

/**
 * Removes every row from the permissions table.
 */
public final class DeleteAllPermissionsQuery extends H_2 {
  public DeleteAllPermissionsQuery(s_2 db) {
    super(db);
  }

  @Override
  public final String c() {
    return "DELETE FROM accountings_permissions";
  }
}
