/*
 * Loads the PayPal account for the view model's legal entity, stores it on the view model, then
 * posts a PaymentOptionsChanged update to the form LiveData.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.payment_options

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

class LoadPayPalAccountCoroutine(
    private val viewModel: EditLegalEntityPaymentOptionsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.getLegalEntityPayPalAccount.loadPayPalAccount(viewModel.getLegalEntityId()).await()
        viewModel.payPalAccount = result.getOrNull()
        // When getOrNull gives null, both account flags are posted as false.
        viewModel.formLiveData.value.postValue(
            PaymentOptionsEvent2.PaymentOptionsChanged(
                false,
                viewModel.payPalAccount?.onboardingCompleted == true,
                viewModel.payPalAccount?.paymentsEnabled == true
            )
        )
    }
}
