/*
 * Forwards every error it receives to the view model's event channel, wrapped as an ErrorState.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage

class PostErrorState(
    private val model: PayPalIntegrationManageViewModel,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        model.eventChannel.send(ManageState.ErrorState(error))
    }
}
