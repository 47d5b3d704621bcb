package com.mivotor.invoices.ui.main.more.settings.account.delete_account

/**
 * Okay on the deletion-success dialog: logs the user out, and Dismiss then leaves the flow.
 */
object DeleteAccountModule {
    // On Main: the check sets the event directly; logout runs on IO by itself.
    @JvmStatic
    fun deleteAccountCheck(viewModel: DeleteAccountViewModel) =
        viewModel.launchOnMain { DeleteAccountCheckCoroutine(viewModel)() }
}
