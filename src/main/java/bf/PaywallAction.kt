package bf

/**
 * What the monthly soft paywall's view model tells its screen once: close to the dashboard, go on
 * to the trial paywall, or the purchase is done.
 */
sealed class PaywallAction {
    object Close : PaywallAction()
    object ShowTrial : PaywallAction()
    object Subscribed : PaywallAction()

    companion object {
        /** Closing without the trial paywall: the screen closes. */
        val HideTrial: PaywallAction = Close
    }
}

/** The monthly soft paywall's price line, once Play gave the price of its sku. */
sealed class PriceUiState {
    class Price(val trialPrice: String) : PriceUiState()
}
