package com.mivotor.invoices.ui.main.more.settings.account.permissions

import coroutines.CoroutineBuilders
import coroutines.CoroutineDispatchers

suspend fun updatePermissions(model: AccountPermissionsViewModel, enable: Boolean) {
    // Disabling posts a Request event; enabling posts a Denied(true) state instead.
    if (!enable) {
        model.events.postValue(AccountPermissionsEvent.Request)
    } else {
        model.actionLiveDataLazy.value.postValue(AccountPermissionsState.Denied(true))
    }
    val repository = model.permissionsRepository
    // The repository write runs on the io dispatcher and only after the UI event or state has been
    // posted, so the screen reacts before storage finishes.
    CoroutineBuilders.withContext(CoroutineDispatchers.io) {
        repository.setTermsOfUsePrivacyPolicy(enable)
    }
}
