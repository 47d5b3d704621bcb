package restore

import app.viewmodel.UiState

/** What the restore-account screen shows: progress while restoring, or an error text with retry/cancel. */
sealed class ViewState : UiState() {
    class Progress(val visible: Boolean) : ViewState()
    class Error(val message: String?) : ViewState()
}
