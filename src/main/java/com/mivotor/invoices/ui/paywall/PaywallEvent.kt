/*
 * Defines the one-off events the paywall view model sends to its screen: closing, billing being
 * unavailable, a purchase request, loading, retry, refresh, an error with an optional reason, and
 * acknowledgement.
 */
package com.mivotor.invoices.ui.paywall

import saldo.auth.entities.billing.PurchaseProduct

sealed class PaywallEvent {
    object UnavailableEvent : PaywallEvent()
    object CloseEvent : PaywallEvent()
    class PurchaseEvent(val product: PurchaseProduct, val offerToken: String) : PaywallEvent()
    object LoadingEvent : PaywallEvent()
    object RetryEvent : PaywallEvent()
    object RefreshEvent : PaywallEvent()
    class ErrorEvent(val reason: String?) : PaywallEvent()
    object AcknowledgedEvent : PaywallEvent()
}
