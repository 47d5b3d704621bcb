package stripemain

import app.viewmodel.UiState

/** State of the Stripe connect screens: whether the account is connected. */
abstract class StripeUiState : UiState() {
    class Loading(val isConnected: Boolean) : StripeUiState()
}
