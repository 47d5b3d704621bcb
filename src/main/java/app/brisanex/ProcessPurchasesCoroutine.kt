/*
 * Suspending scope extension that reads billingLazy's value and runs its purchase processing.
 */
package app.brisanex

import kotlinx.coroutines.CoroutineScope as H_2

internal suspend fun H_2.processPurchasesCoroutine() {
    PurchaseUpdates.billingLazy.value.processPurchases()
}
