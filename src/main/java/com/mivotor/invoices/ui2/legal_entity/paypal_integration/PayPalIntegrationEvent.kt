/*
 * One-shot events that the view model emits through its events stream: the objects carry no data,
 * and the classes carry an error, a URL or a loaded account. ErrorEvent requires a throwable,
 * while ErrorDialogEvent accepts null.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration

import com.mivotor.invoices.data.entities.PayPalAccount

sealed class PayPalIntegrationEvent {
    object CloseEvent : PayPalIntegrationEvent()
    class ErrorEvent(val error: Throwable) : PayPalIntegrationEvent()
    class ErrorDialogEvent(val error: Throwable?) : PayPalIntegrationEvent()
    object ClearEvent: PayPalIntegrationEvent()
    class OpenUrlEvent(val url: String) : PayPalIntegrationEvent()
    class AccountLoadedEvent(val legalEntityId: String, val account: PayPalAccount?) : PayPalIntegrationEvent()
}
