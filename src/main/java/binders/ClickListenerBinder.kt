package binders

import app.ext.setOnSafeClick
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageFragment
import databinding.StripeIntegrationManageBinding

/**
 * Buttons of the Stripe manage screen: close (asks first when the switch changed), save, learn
 * more (Stripe's site) and disconnect.
 */
class ClickListenerBinder(private val fragment: StripeIntegrationManageFragment, private val kind: Int) :
    (StripeIntegrationManageBinding) -> Unit {
    override fun invoke(binding: StripeIntegrationManageBinding) {
        val viewModel = fragment.viewModel
        binding.btnTopBarClose.setOnSafeClick { viewModel.submit() }
        binding.btnSave.setOnSafeClick { viewModel.save() }
        binding.btnStripeLearnMore.setOnSafeClick { viewModel.onActionClicked() }
        binding.btnDisconnectStripe.setOnSafeClick { viewModel.disconnect() }
    }
}
