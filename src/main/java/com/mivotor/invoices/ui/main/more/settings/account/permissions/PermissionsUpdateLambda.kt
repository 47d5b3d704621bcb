/*
 * Posts a permission event or state to the view model, chosen by the flag, then stores the flag in
 * the account repository off the main thread.
 */
package com.mivotor.invoices.ui.main.more.settings.account.permissions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updatePermissions(model: AccountPermissionsViewModel, enable: Boolean) {
    if (!enable) {
        model.events.postValue(PermissionsEvent.Request.INSTANCE)
    } else {
        model.actionLiveDataLazy.postValue(PermissionsState.Denied(true))
    }
    val repository = model.setTermsOfUsePrivacyPolicy.accountRepository
    withContext(Dispatchers.IO) {
        repository.setCheckedToUandPP(enable)
    }
}
