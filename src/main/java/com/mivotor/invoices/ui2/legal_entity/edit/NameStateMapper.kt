/*
 * Stateless mapper turning each entity update into a NameState built from its legalName.
 */
package com.mivotor.invoices.ui2.legal_entity.edit

import com.mivotor.invoices.data.entities.LegalEntity

object NameStateMapper : (LegalEntity) -> EditLegalEntityState {
    override fun invoke(entity: LegalEntity): EditLegalEntityState {
        return EditLegalEntityState.NameState(entity.legalName)
    }
}
