package paypal.manage.callbacks

import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.loadPayPalAccount
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PostErrorState

class PayPalRefreshAction(
    private val fragment: PayPalIntegrationManageFragment
) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel
        // Reloads the PayPal account; failures go to a PostErrorState built on the same model.
        model
            .launchWithErrorHandler(
                { model.loadPayPalAccount() },
                PostErrorState(model)
            )
    }
}
