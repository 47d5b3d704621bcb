/*
 * Whatever the outcome, this logs the error and calls startResendCountdown(3_000L). It then picks
 * CONFIRMATION on a true result; otherwise it reports signIn_email_shown and falls back to EMAIL.
 * Last, it renders the chosen state.
 */
package com.mivotor.invoices.ui.main.auth

import analytics.EmptyPropertiesBlock
import app.di.AppUtils

class ConfirmationStateHandler(
    private val viewModel: AuthViewModel
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(result: Boolean?, error: Throwable?) {

        AppUtils.logError(error)
        viewModel.startResendCountdown(3_000L)
        val newState = if (result == true) {
            AuthViewModel.State.CONFIRMATION
        } else {
            viewModel.analytics.sendEvent("signIn_email_shown", EmptyPropertiesBlock)
            AuthViewModel.State.EMAIL
        }

        viewModel.setAuthState(newState)
        viewModel.renderAuthState()
    }
}
