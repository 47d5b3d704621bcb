/*
 * Callback for a code request. On a true result it moves to CONFIRMATION, renders it, hands
 * loadingState a default LoadingState and calls startResendCountdown(0L). On false or null it
 * resets loading and maps the error into ShowErrorText.
 */
package com.mivotor.invoices.ui.main.auth

class ConfirmationResultHandler(
    private val viewModel: AuthViewModel
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(success: Boolean?, error: Throwable?) {
        if (success == true) {
            viewModel.setAuthState(AuthViewModel.State.CONFIRMATION)
            viewModel.renderAuthState()
            viewModel.loadingState.k(AuthUiState.LoadingState())
            viewModel.startResendCountdown(0L)
        } else {
            viewModel.loadingState.k(AuthUiState.LoadingState())
            viewModel.events().k(
                AuthEvent.ShowErrorText(viewModel.errorMapper.map(error))
            )
        }
    }
}
