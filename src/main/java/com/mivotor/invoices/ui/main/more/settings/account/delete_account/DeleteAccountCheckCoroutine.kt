/*
 * Logs the user out through the view model and emits a single Dismiss event only when logout
 * reports success.
 */
package com.mivotor.invoices.ui.main.more.settings.account.delete_account

class DeleteAccountCheckCoroutine(
    private val viewModel: DeleteAccountViewModel
) {
    suspend operator fun invoke() {
        if (viewModel.logoutUser.logout()) {
            viewModel.events.setValue(DeleteAccountEvent.Dismiss.INSTANCE)
        }
    }
}
