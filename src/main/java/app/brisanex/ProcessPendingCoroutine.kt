/*
 * Suspending scope extension that only hands off to the auth module's purchase-state update.
 */
package app.brisanex

import kotlinx.coroutines.CoroutineScope as H_2
import app.auth.AuthModule as PurchaseStateManager

internal suspend fun H_2.processPendingCoroutine() {
    val stateManager = PurchaseStateManager

    stateManager.updatePurchaseState()
}
