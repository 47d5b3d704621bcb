package app.dialog

import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationEvent
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationFragment

/** The PayPal onboarding error dialog's "later": the screen closes. */
class SecondaryButtonAction(private val fragment: PayPalIntegrationFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.events.value = PayPalIntegrationEvent.CloseEvent
    }
}
