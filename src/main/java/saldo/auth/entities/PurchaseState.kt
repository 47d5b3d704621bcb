package saldo.auth.entities

/**
 * Where the user's subscription comes from: the SSO entitlements, a purchase on this device, or none.
 */
sealed class PurchaseState {
    object Cloud : PurchaseState()
    object OnDevice : PurchaseState()
    object Free : PurchaseState()
}
