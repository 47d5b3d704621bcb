/*
 * Turns each entity update into a LogoState; an entity without a logo yields a null Uri and never
 * calls the model's provider.
 */
package com.mivotor.invoices.ui2.legal_entity.edit

import com.mivotor.invoices.data.entities.LegalEntity

class LogoStateMapper(private val model: EditLegalEntityViewModel) : (LegalEntity) -> EditLegalEntityState {
    override fun invoke(entity: LegalEntity): EditLegalEntityState {
        return EditLegalEntityState.LogoState(entity.logo?.let { model.getLogoUri.getLogoUri(it) })
    }
}
