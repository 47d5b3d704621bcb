/*
 * Suspending scope extension whose only work is the auth module's common-state update.
 */
package app.brisanex

import kotlinx.coroutines.CoroutineScope as H_2
import app.auth.AuthModule as PurchaseStateManager

internal suspend fun H_2.actionRunCoroutine() {
    PurchaseStateManager.updateCommonState()
}
