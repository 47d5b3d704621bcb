package paywall

/** What the monthly trial soft paywall's view model tells its screen once. */
sealed class PaywallEvent {
    object CloseEvent : PaywallEvent()

    companion object {
        /** After a purchase the paywall closes. */
        val Purchased: PaywallEvent = CloseEvent
    }
}
