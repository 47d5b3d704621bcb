/*
 * On success it switches to CONFIRMATION, renders it and reports
 * signIn_emailConfirmationCode_shown. It then hands loadingState a default LoadingState and calls
 * startResendCountdown(3_000L). On failure it resets loading and turns the error into a
 * ShowErrorText through errorMapper.
 */
package com.mivotor.invoices.ui.main.auth

import analytics.EmptyPropertiesBlock

class EmailConfirmationResultHandler(
    private val viewModel: AuthViewModel
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(success: Boolean?, error: Throwable?) {
        // success is nullable, so comparing with true sends both false and null to the failure
        // branch.
        if (success == true) {
            viewModel.setAuthState(AuthViewModel.State.CONFIRMATION)
            viewModel.renderAuthState()
            viewModel.analytics.sendEvent("signIn_emailConfirmationCode_shown", EmptyPropertiesBlock)
            viewModel.loadingState.k(AuthUiState.LoadingState())
            viewModel.startResendCountdown(3_000L)
        } else {
            viewModel.loadingState.k(AuthUiState.LoadingState())
            viewModel.events().k(
                AuthEvent.ShowErrorText(viewModel.errorMapper.map(error))
            )
        }
    }
}
