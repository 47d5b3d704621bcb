package paywall

/**
 * The texts the older paywalls show once the price of their sku is known: the buy line, the line
 * that tells when the subscription starts, the price.
 */
sealed class PaywallText(val text: String) {
    class BuyText(text: String) : PaywallText(text)
    class SubscriptionText(text: String) : PaywallText(text)
    class Price(text: String) : PaywallText(text)
}
