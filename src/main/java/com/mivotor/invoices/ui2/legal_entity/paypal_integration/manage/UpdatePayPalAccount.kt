package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage

import app.paypal.PayPalApi
import com.mivotor.invoices.data.network.entities.paypal.PutPayPalAccountReq
import kotlinx.coroutines.rx2.await

/** Saves the payment-link switch of a legal entity's PayPal account (PUT v5/legal-entities/{id}/paypal/accounts). */
class UpdatePayPalAccount(private val payPalApi: PayPalApi, private val passFeesToClients: () -> Boolean) {
    suspend fun execute(legalEntityId: String, paymentLinkEnabled: Boolean) {
        payPalApi.putPayPalAccount(legalEntityId, PutPayPalAccountReq(paymentLinkEnabled, passFeesToClients())).await()
    }
}
