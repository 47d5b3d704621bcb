/*
 * Loads the legal entity whose id is in saved state and seeds the customization view model with
 * its template and a stub invoice. It then saves the template and publishes the template number
 * and color. The stub is filled by applyLegalEntity before it takes the form template and is
 * stored. formTemplateState is assigned before getFormTemplate2 is read.
 */
package app.dravedor

import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.CustomizationState
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.SaveTemplateJob

class LoadLegalEntityCoroutine(
    private val viewModel: EditLegalEntityDraveDorViewModel
) {

    suspend fun run() {
        val repository = viewModel.getLegalEntity
        // A missing id or entity throws IllegalArgumentException from requireNotNull and ends the
        // load.
        val id = requireNotNull(viewModel.savedState.b<String>("Arguments.LEGAL_ENTITY_ID"))
        val legalEntity = requireNotNull(repository.load(id))
        // An entity without a template falls back to a default Template().
        val template = legalEntity.template ?: Template()
        viewModel.formTemplateState = template
        val stubInvoice = viewModel.stubInvoice.create()
        viewModel.applyLegalEntity.execute(legalEntity, stubInvoice)
        stubInvoice.template = viewModel.getFormTemplate2()
        viewModel.stubInvoiceState = stubInvoice
        viewModel.launch(SaveTemplateJob(viewModel))
        viewModel.templateChangeLiveData.i(CustomizationState.PositionState(viewModel.getFormTemplate2().number, null))
        viewModel.colorChangeLiveData.i(CustomizationState.MessageState(viewModel.getFormTemplate2().color, null))
    }
}
