package restore

/** One-off events of the restore-account screen. */
sealed class Event {
    object NavigateToMain : Event()
}
