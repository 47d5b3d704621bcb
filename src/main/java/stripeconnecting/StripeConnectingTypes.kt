package stripeconnecting

import app.viewmodel.UiState

/** One-shot events of the Stripe onboarding web view. */
sealed class Event {
    class LoadUrl(val url: String) : Event()
    object Connected : Event()
    object Finish : Event()
    object Failed : Event()
}

/** State of the Stripe onboarding web view: its loader. */
abstract class ViewState : UiState() {
    class Loading(val isLoading: Boolean) : ViewState()
}
