package stripemain

/**
 * One-shot events of the Stripe connect screens: the view model's routing (Finish, Onboarding,
 * Dashboard) and the screen's own navigation (Close, NavigateToConnecting, NavigateToDescription).
 * Finish is a Close, so a connected account closes the connect screen.
 */
abstract class StripeEvent {
    open class Close : StripeEvent() {
        companion object : Close()
    }

    class Finish : Close()

    class Onboarding : StripeEvent()

    class Dashboard : StripeEvent()

    object NavigateToConnecting : StripeEvent()

    object NavigateToDescription : StripeEvent()
}
