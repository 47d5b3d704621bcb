/*
 * Applies a chosen legal entity to the invoice being edited: it first seeds the legal-entity store
 * from it when the store is empty, then copies its signature onto the invoice, persists the
 * invoice and signature, and hides the edit UI state.
 */
package app.invoices.editcallbacks

import androidx.lifecycle.MutableLiveData
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditUiState
import app.reports.EntityMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyLegalEntityCoroutine(
  private val viewModel : EditInvoiceViewModel,
  private val documentLegalEntity : DocumentLegalEntity) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val accountingEntityId= viewModel.invoice?.accountingEntityId
    // The repository check runs on Dispatchers.Default, and the coroutine resumes on its own
    // dispatcher before the invoice is touched.
    val hasLE= withContext(Dispatchers.Default) { viewModel.legalEntitySaver.legalEntitiesRepository.hasEntities() }
    // Store the document's legal entity when none exists yet
    if (!hasLE && accountingEntityId != null) {
      val newLegalEntity = EntityMapper.toNewLegalEntity(documentLegalEntity, accountingEntityId)
      viewModel.legalEntitySaver.updateLegalEntityTimestamp(newLegalEntity)
    }
    viewModel.invoice?.let {
      it.signature = documentLegalEntity.signature
      it.documentLegalEntity = documentLegalEntity
      viewModel.persistInvoice(it)
      val liveState = viewModel.liveState as MutableLiveData<InvoiceEditUiState>
      it.signature?.let { signature ->
        viewModel.signatureRepository.save(signature)
      }
      // LiveData.setValue must run on the main thread, so this coroutine has to be launched from a
      // main-dispatcher scope.
      liveState.setValue(InvoiceEditUiState.HiddenState())
    }
  }
}
