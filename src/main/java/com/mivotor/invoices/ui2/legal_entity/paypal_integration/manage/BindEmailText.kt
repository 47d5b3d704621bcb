/*
 * Shows the account id from an AccountIdChanged event in the primary email text. Any other
 * ManageEvent fails the cast.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage

import app.databinding.LegalEntityPaypalBinding

class BindEmailText(
    private val state: ManageEvent,
) : (LegalEntityPaypalBinding) -> Unit {

    override fun invoke(binding: LegalEntityPaypalBinding) {
        binding.primaryEmailText.apply {
            text = (state as ManageEvent.AccountIdChanged).accountId
        }
    }
}
