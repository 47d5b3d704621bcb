package rating

/**
 * What the rate-us dialog does next.
 */
sealed class RateUsEvent {
    object Dismiss : RateUsEvent()
    object Rated : RateUsEvent()
    object OpenStore : RateUsEvent()
    object Feedback : RateUsEvent()
}
