package feedback

/**
 * The outcome of sending feedback.
 */
sealed class FeedbackEvent {
    object Sent : FeedbackEvent()
    class Error(val message: String?) : FeedbackEvent()
}
