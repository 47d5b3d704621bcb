/*
 * Validates the document number before committing the general fields. An empty number, or one
 * already in use, sets ErrorMessage2. Otherwise postGeneral emits GeneralSaved. The existence
 * lookup runs on the IO dispatcher and only when the number differs from initialDocNumber.
 * Execution then resumes on the caller's dispatcher before any event is set.
 */
package com.mivotor.invoices.ui.base.editor.general

import app.invoice.flow.InvoiceExistsLambda
import com.mivotor.invoices.R
import estimate.html.EstimateExistsLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveGeneralCoroutine(private val model: EditGeneralViewModel) {
    suspend fun save() {
        if (model.getDocumentNumber().isEmpty()) {
            model.getEvents().value = GeneralEvent.ErrorMessage2(model.getContext().getString(R.string.text_number_should_not_be_empty))
            return
        }

        // An unchanged number needs no uniqueness check
        if (model.initialDocNumber == model.getDocumentNumber()) {
            EditGeneralViewModel.postGeneral(model)
            return
        }

        // The lookup receives the number and the document id from Editor.ID_EXTRA, or an empty
        // string when that key is absent.
        val result = when(model.getDocumentType()) {
            EditGeneralViewModel.DOC_TYPE_INVOICE -> withContext(
                Dispatchers.IO) {
                InvoiceExistsLambda(model.hasInvoiceNum, model.getDocumentNumber(), model.savedStateHandle.get<String>("Editor.ID_EXTRA") ?: "")()
            }

            EditGeneralViewModel.DOC_TYPE_ESTIMATE -> withContext(
                Dispatchers.IO) {
                EstimateExistsLambda(model.hasEstimateNum, model.getDocumentNumber(), model.savedStateHandle.get<String>("Editor.ID_EXTRA") ?: "")()
            }

            else -> null
        }

        // An unrecognized document type gives null, so save ends without sending any event.
        if (result == null) {
            return
        }

        // true means another document already uses this number.
        if (result) {
            model.getEvents().value = GeneralEvent.ErrorMessage2(model.getContext().getString(R.string.text_number_already_exists))
        } else {
            EditGeneralViewModel.postGeneral(model)
        }
    }
}
