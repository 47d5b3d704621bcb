package industrystep

/**
 * One-shot events of the onboarding industry step.
 */
sealed class Event {
    /** The industry is saved; the step moves on to fulfilment details. */
    object NavigateNext : Event()
}
