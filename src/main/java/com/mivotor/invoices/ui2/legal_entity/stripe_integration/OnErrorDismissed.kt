/*
 * Error callback that ignores the throwable and resets the model's events to Idle.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration

class OnErrorDismissed(
    private val model: StripeIntegrationViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.events.value = UiEvent.Idle
    }
}
