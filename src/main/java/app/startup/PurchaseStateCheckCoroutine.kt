/*
 * Reports an active subscription from the purchase state cached in AuthModule rather than from
 * owner.
 */
package app.startup

import app.auth.AuthModule
import saldo.auth.entities.PurchaseState

class PurchaseStateCheckCoroutine(val owner: IsPremiumUser) {
    /**
     * Наличие активной подписки
     */
    suspend fun check(): Boolean {
        // A null cached value differs from Free, so the check then returns true.
        val purchaseState: PurchaseState? = AuthModule.cacheByKey.get("purchase_state_value") as PurchaseState?
        return purchaseState != PurchaseState.Free
    }
}
