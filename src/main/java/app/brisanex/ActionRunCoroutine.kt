package app.brisanex

import E8.H_2
import app.purchasestate.PurchaseStateManager

/**
 * Runs as an H_2 extension so it can be launched from that scope; only updates common state.
 */
internal suspend fun H_2.actionRunCoroutine() {
    PurchaseStateManager.updateCommonState()
}
