/*
 * Forwards each loaded legal entity into the view model's action flow, wrapped as a
 * LegalEntityEvent.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.payment_options

import com.mivotor.invoices.data.entities.LegalEntity

class LegalEntityLoadedHandler(private val viewModel: EditLegalEntityPaymentOptionsViewModel) : (LegalEntity) -> Unit {
    override fun invoke(legalEntity: LegalEntity) {
        viewModel.getActionFlow().send(PaymentOptionsEvent.LegalEntityEvent(legalEntity))
    }
}
