/*
 * No-argument action that hands a RequestRetry event to the view model's events.
 */
package com.mivotor.invoices.ui.main.auth

class OneClickRetryAction(
    private val viewModel: AuthViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.events().i(AuthEvent.RequestRetry)
    }
}
