package app.dialog

import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationFragment

/** The PayPal onboarding error dialog's "try again": onboarding starts over. */
class PrimaryButtonAction(private val fragment: PayPalIntegrationFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.startOnboarding()
}
