package com.mivotor.invoices.ui.main.more.settings.account

import E8.X_2
import app.startup.HasAnyLocalData
import kotlinx.coroutines.withContext

suspend fun deleteAccountFlowLambda(viewModel: ManageAccountViewModel) {
    // The local data check runs off the caller's context; only the boolean returns.
    val userHasDataToLose = withContext(X_2.b) {
        app.startup.HasAnyLocalData()
    }

    // Users with local data go to the delete screen first; others are simply logged out.
    if (userHasDataToLose) {
        viewModel.events.i(ManageAccountEvent.NavigateToDeleteAccount)
    }else if(!userHasDataToLose){
        viewModel.logoutUser.logout()
        viewModel.events.i(ManageAccountEvent.LoggedOut)
    }
}
