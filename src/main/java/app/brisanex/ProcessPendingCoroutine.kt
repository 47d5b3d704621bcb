package app.brisanex

import E8.H_2
import app.purchasestate.PurchaseStateManager

/**
 * Runs as an H_2 extension; only asks PurchaseStateManager to update purchase state.
 */
internal suspend fun H_2.processPendingCoroutine() {
    val stateManager = PurchaseStateManager

    stateManager.updatePurchaseState()
}
