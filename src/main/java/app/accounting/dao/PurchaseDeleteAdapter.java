package app.accounting.dao;

import N1.s_2;
import purchases.LocalPurchase;

/**
 * Deletes a purchase matched by purchaseToken. A null token binds NULL, which matches no row.
 */
public final class PurchaseDeleteAdapter extends N1.i_2 {
  public PurchaseDeleteAdapter(s_2 database) {
    super(database, 0);
  }

  @Override
  public final String c() {
    return "DELETE FROM `purchases` WHERE `purchaseToken` = ?";
  }

  @Override
  public final void e(U1.f_2 statement, Object o) {
    final LocalPurchase entity = (LocalPurchase) o;
    if (entity.purchaseToken == null) {
      statement.m0(1);
    } else {
      statement.U(1, entity.purchaseToken);
    }
  }
}
