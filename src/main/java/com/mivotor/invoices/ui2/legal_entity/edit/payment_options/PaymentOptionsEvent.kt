/*
 * Defines the payment options events: ClosedEvent and RetryEvent are data-free singletons, while
 * the others carry a legal entity, its id, a PayPal account that may be null, or submitted
 * details.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.payment_options

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.PayPalAccount

abstract class PaymentOptionsEvent {
    object ClosedEvent : PaymentOptionsEvent()

    object RetryEvent : PaymentOptionsEvent()

    class AccountLoadedEvent(val legalEntityId: String, val payPalAccount: PayPalAccount?) : PaymentOptionsEvent()

    class LoadAccountEvent(val legalEntityId: String) : PaymentOptionsEvent()

    /**
     * Every field defaults to null, so a submit may carry any subset of them.
     */
    class SubmitDetailsEvent(
        val color: String? = null,
        val name: String? = null,
        val secondLine: String? = null,
        val text: String? = null
    ) : PaymentOptionsEvent()

    class RefreshAccountEvent(val legalEntityId: String) : PaymentOptionsEvent()

    class LegalEntityEvent(val legalEntity: LegalEntity) : PaymentOptionsEvent()
}
