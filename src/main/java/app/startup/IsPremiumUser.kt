package app.startup

import app.auth.AuthModule
import app.billing.BillingRepository

/**
 * Whether the user has an active subscription, read from the purchase state that the cold-boot
 * chain and the billing listener set (AuthModule.updatePurchaseState).
 */
class IsPremiumUser(val billingManager: BillingRepository) {
    suspend operator fun invoke(): Boolean {
        // The state is worked out before it is read, so an unknown state never counts as premium.
        if (AuthModule.cacheByKey["purchase_state_value"] == null) {
            AuthModule.updatePurchaseState()
        }
        return PurchaseStateCheckCoroutine(this).check()
    }
}
