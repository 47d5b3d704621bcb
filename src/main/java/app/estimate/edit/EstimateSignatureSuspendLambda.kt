package app.estimate.edit

import app.reports.EntityMapper
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel
import kotlinx.coroutines.CoroutineScope

// Without any stored legal entity the document's one is stored first; then it and its signature go onto the estimate.
fun estimateSignatureBlock(viewModel: EditEstimateViewModel, value: DocumentLegalEntity): suspend CoroutineScope.() -> Unit = {
    val accountingEntityId = viewModel.estimate?.accountingEntityId
    val hasLegalEntities = viewModel.hasLegalEntitiesCheck.hasLegalEntities()
    if (!hasLegalEntities && accountingEntityId != null) {
        // The legal entity is stored only when none exist yet and the estimate has an accounting
        // entity id.
        viewModel.legalEntityRepository.add(EntityMapper.toLegalEntity(value, accountingEntityId))
    }
    val estimate = viewModel.estimate
    if (estimate != null) {
        // The estimate is read again here, so a null estimate skips the update even after a legal
        // entity was added.
        estimate.signature = value.signature
        estimate.documentLegalEntity = value
        viewModel.updateEstimate(estimate)
    }
}
