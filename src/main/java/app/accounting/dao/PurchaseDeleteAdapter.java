/*
 * Deletes a LocalPurchase row matched by its purchaseToken. bind fills the single placeholder from
 * the entity's token, so none of the other fields affect which row is removed.
 */
package app.accounting.dao;

import androidx.room.RoomDatabase;
import app.accounting.entities.LocalPurchase;

public final class PurchaseDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
  public PurchaseDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `purchases` WHERE `purchaseToken` = ?";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
    final LocalPurchase entity = (LocalPurchase) o;
    if (entity.purchaseToken == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.purchaseToken);
    }
  }
}
