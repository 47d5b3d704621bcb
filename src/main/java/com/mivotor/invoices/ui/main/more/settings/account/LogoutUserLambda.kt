package com.mivotor.invoices.ui.main.more.settings.account

/**
 * Logout runs before LoggedOut is emitted, so observers only react once the session is gone.
 */
suspend fun logoutUserLambda(viewModel: ManageAccountViewModel) {
    viewModel.logoutUser.logout()
    viewModel.events.i(ManageAccountEvent.LoggedOut)
}
