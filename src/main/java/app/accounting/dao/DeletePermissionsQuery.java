package app.accounting.dao;

import N1.H_2;
import N1.s_2;

/**
 * Deletes every permission row belonging to one accounting id.
 */
public final class DeletePermissionsQuery extends H_2 {
  public DeletePermissionsQuery(s_2 db) {
    super(db);
  }

  @Override
  public final String c() {
    return "DELETE FROM accountings_permissions WHERE accountingEntityId = ?";
  }
}
