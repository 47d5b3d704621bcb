/*
 * Initializer for PurchaseUpdates.billingLazy; returns the BillingManager object itself.
 */
package app.brisanex

import app.billing.BillingManager

internal object BillingClientLookup : Function0<BillingManager> {
    override fun invoke(): BillingManager {
        return BillingManager
    }
}
