/*
 * Coroutine job that loads the preview legal entity through the view model, passes it to
 * updateLegalEntityTimestamp, then posts a retry event.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization

import kotlinx.coroutines.CoroutineScope

class LoadLegalEntityJob(private val viewModel: EditLegalEntityDraveDorViewModel) {

    suspend operator fun CoroutineScope.invoke() {
        val legalEntity = viewModel.loadPreviewEntity(viewModel)
        viewModel.saveLegalEntity.updateLegalEntityTimestamp(legalEntity)
        viewModel.events.postValue(DraveDorEvent.RetryEvent())
    }
}
