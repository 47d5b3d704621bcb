/*
 * Carries an optional purchase module; the no-argument constructor leaves it null.
 */
package app.startup

import billing.PurchaseModule

class PurchaseDependencies {
    var purchaseModule: Any? = null

    internal constructor(purchaseModule: PurchaseModule) {
        this.purchaseModule = purchaseModule
    }

    internal constructor()
}
