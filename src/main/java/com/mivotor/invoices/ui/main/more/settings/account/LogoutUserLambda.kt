/*
 * Logs the user out, then posts LoggedOut, so observers react only after logout returns.
 */
package com.mivotor.invoices.ui.main.more.settings.account

import kotlinx.coroutines.CoroutineScope

class LogoutUserLambda(val viewModel: ManageAccountViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.logoutUser.logout()
    viewModel.events.postValue(ManageAccountEvent.LoggedOut)
}
}
