package bf

/** What the monthly soft paywall's view model tells its screen once (paywall.Event). */
typealias PaywallAction = paywall.Event

/** The monthly soft paywall's price line, once Play gave the price of its sku. */
sealed class PriceUiState {
    class Price(val trialPrice: String) : PriceUiState()
}
