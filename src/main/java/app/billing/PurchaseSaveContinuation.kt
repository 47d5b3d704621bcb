package app.billing

import app.accounting.entities.LocalPurchase
import app.auth.AuthModule
import com.android.billingclient.api.Purchase

/**
 * Saves Google purchases through the purchase store.
 *
 * @param purchases Google Play purchases to save.
 */
internal suspend fun BillingRepository.saveGooglePurchases(purchases: Collection<Purchase>) {
    // Stored purchases that Play no longer holds are dropped first, then each purchase is saved.
    purchaseDao.expireOldPurchases(activePurchases = purchases)

    purchases.forEach { purchase ->
        AuthModule.logInfo("Billing: Google purchase: ${purchase.orderId}")
        AuthModule.logDebug("Billing: Google purchase payload: $purchase")
        
        // Reuses a stored purchase with the same token so that its fields are kept rather than
        // replaced with defaults.
        val previous =purchaseDao.findPurchaseByToken(purchaseToken = purchase.purchaseToken)

        // Only new purchases are built here. An unacknowledged one is acknowledged first and its
        // result is stored, so a known purchase is never acknowledged again.
        val purchaseToSave = previous ?: LocalPurchase(
            purchase.purchaseToken,
            false,
            purchase.orderId.orEmpty(),
            0L,
            null,
            purchase.products.firstOrNull().orEmpty(),
            purchase.isAutoRenewing,
            if(purchase.isAcknowledged) true else acknowledgePurchase(purchase),
            0.0,
            "",
        )

        AuthModule.logInfo("Billing: Save local purchase: ${purchaseToSave.orderId}")
        AuthModule.logDebug("Billing: Save local purchase payload: $purchaseToSave")

        purchaseDao.updatePurchase(purchase = purchaseToSave)
    }
}
