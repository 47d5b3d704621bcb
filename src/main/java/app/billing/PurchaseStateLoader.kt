/*
 * Returns the purchase state cached under purchase_state_value, or Free when nothing is cached.
 */
package app.billing

import app.auth.AuthModule
import saldo.auth.entities.PurchaseState

internal val BillingRepository.purchaseStateLoader: (Boolean) -> PurchaseState
    get() = {
        AuthModule.cacheByKey.get("purchase_state_value") as PurchaseState? ?: PurchaseState.Free
    }
