package com.mivotor.invoices.ui.main.auth

import app.viewmodel.UiState

/**
 * Independent slices of the auth screen, each rendered separately by AuthScreenRenderer.
 */
sealed class AuthUiState : UiState() {

    /**
     * The no-argument form hides the loading view; the view model uses it to clear loading.
     */
    class LoadingState(
        val loading: Boolean = false,
        val text: String? = null,
    ) : AuthUiState()

    class OneClickVisibleState(val visible: Boolean) : AuthUiState()

    class PutEmailVisibleState(val visible: Boolean) : AuthUiState()

    class ConfirmationVisibleState(val visible: Boolean) : AuthUiState()

    class SubmitEnabledState(val enabled: Boolean) : AuthUiState()

    /**
     * Text is non-null; callers substitute an empty string when there is no clipboard text.
     */
    class PasteButtonState(
        val visible: Boolean,
        val text: String,
    ) : AuthUiState()

    class ErrorTextState(val text: String?) : AuthUiState()

    class EmailTextState(val text: String?) : AuthUiState()

    /**
     * The renderer applies all three fields together.
     */
    class ResendButtonState(
        val text: String?,
        val visible: Boolean,
        val enabled: Boolean,
    ) : AuthUiState()
}
