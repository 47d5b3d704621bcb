package app.startup

import saldo.auth.entities.PurchaseState
import storage.CacheStorage

class PurchaseStateCheckCoroutine(val owner: DeviceUuidSupplier) {
    /**
     * Наличие активной подписки
     */
    suspend fun check(): Boolean {
        // A missing cache entry is null, which is not Free, so this returns true when nothing has
        // been cached.
        val purchaseState: PurchaseState? = CacheStorage.values.get("purchase_state_value") as PurchaseState?
        return purchaseState != PurchaseState.Free
    }
}
