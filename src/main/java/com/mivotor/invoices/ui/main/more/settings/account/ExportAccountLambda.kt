package com.mivotor.invoices.ui.main.more.settings.account

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** Writes all data to the document the user created, then reports the outcome. */
class ExportAccountLambda(val viewModel: ManageAccountViewModel, val uri: Uri) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.exportAccountDataToCsv.exportAllToCsv(uri)) {
            viewModel.analytics.track("manageAccount_export_success")
            viewModel.events.postValue(ManageAccountEvent.ExportSucceeded)
        } else {
            viewModel.analytics.track("manageAccount_export_fail")
            viewModel.events.postValue(ManageAccountEvent.ExportFailed)
        }
    }
}
