package app.dravedor

import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorViewModel

/** ViewClickLambda's name for it: an error of the customization screen goes to its error stream. */
fun EditLegalEntityDraveDorViewModel.handleError(throwable: Throwable) = onSyncError(throwable)
