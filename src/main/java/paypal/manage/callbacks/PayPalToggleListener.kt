package paypal.manage.callbacks

import android.widget.CompoundButton
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment

class PayPalToggleListener(
    private val fragment: PayPalIntegrationManageFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        view: CompoundButton?,
        isPaymentLinkEnabled: Boolean
    ) {
        fragment.viewModel.apply {
            // Marks the form as changed before storing the new payment link flag.
            formChanged = true
            formPaymentLinkEnabled = isPaymentLinkEnabled
        }
    }
}
