/*
 * Defines every one-off event the auth screen can receive: navigation targets, message and error
 * displays, the terms dialog and a retry request. ShowActionMessage carries the chosen provider,
 * and its message is always the terms-of-use and privacy-policy string.
 */
package com.mivotor.invoices.ui.main.auth

import com.mivotor.invoices.R

sealed class AuthEvent {
    object NavigateHome : AuthEvent()
    object NavigateToOnboarding : AuthEvent()
    object ShowTermsDialog : AuthEvent()
    class ShowMessageResource(
        val messageResId: Int
    ) : AuthEvent()

    object NavigateToMain : AuthEvent()
    class ShowErrorFallback : AuthEvent()
    class ShowTextWithDetail(
        val text: String,
        val detail: String?
    ) : AuthEvent()

    object NavigateToEmailConfirmation : AuthEvent()
    class ShowErrorText(val text: String) : AuthEvent()
    class ShowActionMessage(
        val action: String
    ) : AuthEvent() {
        val messageResId: Int = R.string.terms_of_use_privacy_policy_message
    }

    object RequestRetry : AuthEvent()
}
