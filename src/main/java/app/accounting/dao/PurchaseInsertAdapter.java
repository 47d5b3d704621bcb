/*
 * Writes a LocalPurchase into the purchases table with INSERT OR REPLACE, so a purchase that
 * conflicts with a stored row overwrites it. Bind positions 1 to 10 follow the column list in
 * createQuery.
 */
package app.accounting.dao;

import androidx.room.RoomDatabase;
import app.accounting.entities.LocalPurchase;

public final class PurchaseInsertAdapter extends androidx.room.EntityInsertionAdapter {
  public PurchaseInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `purchases` (`purchaseToken`,`isSentToSSO`,`orderId`,`lastSentTime`,`lastSentError`,`sku`,`isSubscription`,`isAcknowledged`,`price`,`currency`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
    final LocalPurchase entity = (LocalPurchase) o;
    if (entity.purchaseToken == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.purchaseToken);
    }
    // Booleans are stored as integers, true as 1 and false as 0, and isSubscription and
    // isAcknowledged below are stored the same way.
    final int _tmp = entity.isSentToSSO ? 1 : 0;
    statement.bindLong(2, _tmp);
    if (entity.orderId == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.orderId);
    }
    // lastSentTime is a primitive field and always binds a number, never NULL.
    statement.bindLong(4, entity.lastSentTime);
    if (entity.lastSentError == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.lastSentError);
    }
    if (entity.sku == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.sku);
    }
    final int _tmp_1 = entity.isSubscription ? 1 : 0;
    statement.bindLong(7, _tmp_1);
    final int _tmp_2 = entity.isAcknowledged ? 1 : 0;
    statement.bindLong(8, _tmp_2);
    // Price is bound as a floating-point value, not as text or an integer amount.
    statement.bindDouble(9, entity.price);
    if (entity.currency == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.currency);
    }
  }
}
