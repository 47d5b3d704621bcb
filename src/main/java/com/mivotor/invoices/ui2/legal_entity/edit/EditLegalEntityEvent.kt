/*
 * One-shot messages from the view model to the edit screen, delivered through the model's
 * EventFlow; the shown code sends only NavigateUp and ShowError. Singletons carry no data, while
 * most other events name the legal entity by its string id.
 */
package com.mivotor.invoices.ui2.legal_entity.edit

import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType

sealed class EditLegalEntityEvent {
    object NavigateUp : EditLegalEntityEvent()

    object ShowProgress : EditLegalEntityEvent()
    object HideProgress : EditLegalEntityEvent()

    class ShowError(val error: Throwable) : EditLegalEntityEvent()

    class ShowDetails(val legalEntityId: String) : EditLegalEntityEvent()
    class EditEntity(val legalEntityId: String) : EditLegalEntityEvent()
    class DeleteEntity(val legalEntityId: String) : EditLegalEntityEvent()

    class ConfirmDelete(val legalEntityId: String) : EditLegalEntityEvent()
    class ConfirmSave(val legalEntityId: String) : EditLegalEntityEvent()
    class ConfirmDiscard(val legalEntityId: String) : EditLegalEntityEvent()

    /**
     * Both the tax and its type may be null, alongside the enabled flag.
     */
    class TaxChanged(val tax: Tax?, val taxType: TaxType?, val enabled: Boolean) : EditLegalEntityEvent()

    class LogoPicked(val fileId: String): EditLegalEntityEvent()

}
