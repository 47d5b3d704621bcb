package paywall

/**
 * The screen that opened the paywall hears its outcome through this (the results come back under
 * "PaywallCallback.KEY", see app.ui.paywall.PaywallActionHandler). A screen that has nothing to do
 * on an error leaves those callbacks as they are.
 */
interface PaywallCallback {
    fun onPurchaseCompleted()
    fun onPurchaseRestored()
    fun onPaywallClosed()
    fun onPlusClicked()
    fun onPurchaseError() {}
    fun onPurchaseCanceled() {}
    fun onBillingError() {}
}
