package saldo.auth.entities

/**
 * The auth and purchase states together; either is null until its update has run.
 */
data class CommonState(
    val authState: AuthState?,
    val purchaseState: PurchaseState?
)
