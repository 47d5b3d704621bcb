package com.mivotor.invoices.ui.main.estimate

suspend fun EstimateViewModel.onConfirmChecked() {
    // Duplicating is allowed only when another document may be created.
    val canCreate = canCreateInvoiceUseCase.canCreateDocument()
    if (!canCreate) {
        events.send(EstimateUiEvent.ShowPremiumReloadScreen)
    } else {
        launchCoroutine(PreviewSendAction(this))
    }
}
