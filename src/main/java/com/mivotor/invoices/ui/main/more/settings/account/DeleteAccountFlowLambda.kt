/*
 * Chooses where a delete-account request goes: if local data exists, it posts the event for the
 * delete screen; otherwise it logs out first and then posts LoggedOut.
 */
package com.mivotor.invoices.ui.main.more.settings.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.startup.HasAnyLocalData
import kotlinx.coroutines.withContext

class DeleteAccountFlowLambda(val viewModel: ManageAccountViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The local-data check runs on the IO dispatcher, off the caller's thread.
    val userHasDataToLose = withContext(Dispatchers.IO) {
        HasAnyLocalData(viewModel.localData)()
    }

    if (userHasDataToLose) {
        viewModel.events.postValue(ManageAccountEvent.NavigateToDeleteAccount)
    }else if(!userHasDataToLose){
        viewModel.logoutUser.logout()
        viewModel.events.postValue(ManageAccountEvent.LoggedOut)
    }
}
}
