package paypal.manage.callbacks

import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.LoadPayPalAccount
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PostErrorState

class PayPalRefreshAction(
    private val fragment: PayPalIntegrationManageFragment
) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel
        // Reloads the PayPal account with a null second argument; failures go to a PostErrorState
        // built on the same model.
        model
            .launchRequest(
                LoadPayPalAccount(model, null),
                PostErrorState(model)
            )
    }
}
