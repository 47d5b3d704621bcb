package app.accounting.dao;

import N1.s_2;
import purchases.LocalPurchase;

/**
 * Binds a LocalPurchase for insert-or-replace. The boolean fields are stored as 1 or 0.
 */
public final class PurchaseInsertAdapter extends N1.j_2 {
  public PurchaseInsertAdapter(s_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    return "INSERT OR REPLACE INTO `purchases` (`purchaseToken`,`isSentToSSO`,`orderId`,`lastSentTime`,`lastSentError`,`sku`,`isSubscription`,`isAcknowledged`,`price`,`currency`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void e(U1.f_2 statement, Object o) {
    final LocalPurchase entity = (LocalPurchase) o;
    if (entity.purchaseToken == null) {
      statement.m0(1);
    } else {
      statement.U(1, entity.purchaseToken);
    }
    final int _tmp = entity.isSentToSSO ? 1 : 0;
    statement.Z(2, _tmp);
    if (entity.orderId == null) {
      statement.m0(3);
    } else {
      statement.U(3, entity.orderId);
    }
    statement.Z(4, entity.lastSentTime);
    if (entity.lastSentError == null) {
      statement.m0(5);
    } else {
      statement.U(5, entity.lastSentError);
    }
    if (entity.sku == null) {
      statement.m0(6);
    } else {
      statement.U(6, entity.sku);
    }
    final int _tmp_1 = entity.isSubscription ? 1 : 0;
    statement.Z(7, _tmp_1);
    final int _tmp_2 = entity.isAcknowledged ? 1 : 0;
    statement.Z(8, _tmp_2);
    // The argument order here is value first, then index 9, unlike the other bind calls.
    statement.k0(entity.price, 9);
    if (entity.currency == null) {
      statement.m0(10);
    } else {
      statement.U(10, entity.currency);
    }
  }
}
