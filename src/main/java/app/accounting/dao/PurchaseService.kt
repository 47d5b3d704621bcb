/*
 * Keeps local purchase records in step with the store's active purchases; subclasses supply the
 * storage calls.
 */
package app.accounting.dao

import app.auth.AuthModule
import app.accounting.entities.LocalPurchase
import com.android.billingclient.api.Purchase

abstract class PurchaseService {

    abstract fun updatePurchase(purchase: LocalPurchase)
    abstract fun findPurchaseByToken(purchaseToken: String?): LocalPurchase?
    abstract fun deletePurchase(purchase: LocalPurchase)
    abstract fun hasUnsentPurchases(): Boolean

    open fun expireOldPurchases(activePurchases: Collection<Purchase>) {
        val allPurchases = getAllPurchases()
        // Keeps every stored purchase whose token matches no active purchase, so an empty
        // activePurchases deletes all of them. Each deletion goes through deletePurchase after the
        // tokens are logged.
        val toDelete = allPurchases.filter { localPurchase ->
            activePurchases.none { it.purchaseToken == localPurchase.purchaseToken }
        }

        AuthModule.logInfo(
            "Billing: Expired purchases: ${toDelete.joinToString { it.purchaseToken }}"
        )

        toDelete.forEach {
            deletePurchase(it)
        }
    }

    abstract fun getAllPurchases(): ArrayList<LocalPurchase>
}
