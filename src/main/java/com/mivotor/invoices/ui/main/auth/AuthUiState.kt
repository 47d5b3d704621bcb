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

    // The view model's names for the three steps' containers: the sign-in options, the e-mail entry.
    class SubmitButtonState(val visible: Boolean) : AuthUiState()

    class TermsState(val visible: Boolean) : AuthUiState()

    /** Declared by the view model; nothing sets it. */
    class ResendTimerState(val seconds: Long) : AuthUiState()

    class CodeState(val code: String) : AuthUiState()

    class LoginEmailState(val email: String) : AuthUiState()

    /** The resend button as the countdown starts: label, shown, enabled. */
    class ResendTextState(
        val text: String?,
        val visible: Boolean,
        val enabled: Boolean,
    ) : AuthUiState()

    class ShowErrorState(val text: String?) : AuthUiState()
}
