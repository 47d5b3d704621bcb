/*
 * Shows the premium reload screen when creation is not allowed, and otherwise launches
 * PreviewSendAction.
 */
package com.mivotor.invoices.ui.main.estimate

suspend fun EstimateViewModel.onConfirmChecked() {
    val canCreate = canCreateInvoiceUseCase.canCreateDocument()
    if (!canCreate) {
        events.postValue(EstimateUiEvent.ShowPremiumReloadScreen)
    } else {
        launch(PreviewSendAction(this))
    }
}
