/*
 * Logs a failed client load, then pushes ShowErrorAction onto the view model's action channel; the
 * client argument is ignored.
 */
package com.mivotor.invoices.ui2.select_client

import com.mivotor.invoices.data.entities.Client
import app.di.AppUtils

class ClientLoadErrorHandler(
    private val viewModel: SelectClientViewModel
) : (Client?, Throwable) -> Unit {
    override fun invoke(client: Client?, error: Throwable) {
        AppUtils.logError(error)
        viewModel.actionChannel.setValue(SelectClientAction.ShowErrorAction)
    }
}
