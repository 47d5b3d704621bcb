package saldo.auth.entities

/**
 * Where the user's subscription is known from: nowhere (Free), the purchases stored on this
 * device (OnDevice), or an entitlement of the SSO user (Cloud).
 */
enum class PurchaseState {
    Free,
    OnDevice,
    Cloud
}
