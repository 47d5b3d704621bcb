package app.billing

import app.accounting.entities.LocalPurchase
import app.auth.AuthModule
import com.android.billingclient.api.Purchase

/**
 * Saves Google purchases through the purchase store.
 *
 * @param purchases Google Play purchases to save.
 */
private suspend fun BillingRepository.saveGooglePurchases(purchases: Collection<Purchase>) {
    // Saves the whole batch first, and then each purchase is looked up and saved again one by one.
    purchaseService.saveAll(purchases = purchases)

    purchases.forEach { purchase ->
        AuthModule.logInfo("Billing: Google purchase: ${purchase.orderId}")
        AuthModule.logDebug("Billing: Google purchase payload: $purchase")
        
        // Reuses a stored purchase with the same token so that its fields are kept rather than
        // replaced with defaults.
        val previous =purchaseService.findByToken(purchaseToken = purchase.purchaseToken)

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

        purchaseService.save(purchase = purchaseToSave)
    }
}
