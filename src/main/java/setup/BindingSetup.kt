/*
 * Attaches click handlers to the business editor's views; each handler reaches the fragment's view
 * model and, except close and delete, sends an event on its events channel.
 */
package setup

import app.databinding.EditLegalEntityBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment
import legalentity.LegalEntityEventClickLambda

/**
 * Wires the business hub: close leaves, each row posts the event the fragment turns into its
 * sub-screen's navigation (with the entity id), delete asks for confirmation first.
 */
class BindingSetup(private val fragment: EditLegalEntityFragment, private val kind: Int) : (EditLegalEntityBinding) -> Unit {
    override fun invoke(binding: EditLegalEntityBinding) {
        // The model is fetched once here, but each handler reads the id and entity only when
        // clicked, so later changes are picked up.
        val model = fragment.viewModel
        binding.btnTopBarClose.setOnSafeClick { model.navigateUp() }
        binding.rowBusinessDetails.setOnSafeClick { model.events.send(EditLegalEntityEvent.DeleteEntity(model.legalEntityId)) }
        binding.rowInvoiceCustomization.setOnSafeClick { model.events.send(EditLegalEntityEvent.ConfirmDelete(model.legalEntityId)) }
        binding.rowNoteForClients.setOnSafeClick { model.events.send(EditLegalEntityEvent.ConfirmDiscard(model.legalEntityId)) }
        binding.rowPaymentOptions.setOnSafeClick { model.events.send(EditLegalEntityEvent.EditEntity(model.legalEntityId)) }
        binding.rowProductDescription.setOnSafeClick { model.events.send(EditLegalEntityEvent.ShowDetails(model.legalEntityId)) }
        binding.rowSettings.setOnSafeClick { model.events.send(EditLegalEntityEvent.ConfirmSave(model.legalEntityId)) }
        binding.rowTax.setOnSafeClick {
            // With no entity loaded yet, the click does nothing.
            val entity = model.legalEntityLiveData.value ?: return@setOnSafeClick
            // The event carries the tax rate, its type and whether it is included, as stored on
            // the entity.
            model.events.send(EditLegalEntityEvent.TaxChanged(entity.tax, entity.taxType, entity.taxIncluded))
        }
        // A stored logo opens its preview; without one the logo picker opens.
        binding.logo.setOnSafeClick {
            // A missing entity yields a null logo, so it takes the same branch as an entity
            // without a logo.
            val logo = model.legalEntityLiveData.value?.logo
            model.events.send(if (logo != null) EditLegalEntityEvent.LogoPicked(logo) else EditLegalEntityEvent.HideProgress)
        }
        // Delete is handed to a separate click lambda built with the fragment.
        binding.btnDelete.setOnSafeClick(LegalEntityEventClickLambda(fragment))
    }
}
