package legalentity

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityViewModel
import kotlinx.coroutines.CoroutineScope

/** Applies [update] to the current legal entity and stores the result. */
fun EditLegalEntityViewModel.updateLegalEntityBlock(
    update: LegalEntity.() -> Any?
): suspend CoroutineScope.() -> Unit = {
    val entity = requireNotNull(legalEntityLiveData.value)
    entity.update()
    saveLegalEntity.updateLegalEntityTimestamp(entity)
}
