package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage

import kotlinx.coroutines.rx2.await
import com.mivotor.invoices.data.entities.PayPalAccount

suspend fun PayPalIntegrationManageViewModel.loadPayPalAccount() {

    // Falls back to loading the account of the legal entity when none was passed in
    val account: PayPalAccount = (savedStateHandle.get<PayPalAccount>("Arguments.PAYPAL_ACCOUNT_OBJECT")) ?: run {
        // Needs a legal entity id argument; without one requireNotNull throws, and a failed load
        // rethrows from getOrThrow.
        getLegalEntityPayPalAccount(
            requireNotNull(savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))
        ).await().getOrThrow()
    }
    // Kept under the argument key, so saving sends this account's fee setting.
    savedStateHandle["Arguments.PAYPAL_ACCOUNT_OBJECT"] = account

    formPaymentLinkEnabled = account.paymentLinkEnabled
    // Inverted so that true means payments are disabled, which is what the message binder expects.
    formLiveData.postValue(ManageEvent.ToggleChanged(account.paymentsEnabled.not()))
    dialogLiveData.postValue(ManageEvent.AccountIdChanged(account.primaryEmail))
    // Posted last, after form fields are set, so the switch binds against the stored link flag.
    eventChannel.postValue(ManageState.ConnectionState(account.paymentLinkEnabled))
}
