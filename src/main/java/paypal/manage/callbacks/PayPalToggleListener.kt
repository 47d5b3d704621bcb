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
            // Marks the form as changed before storing the new payment link flag; formState
            // entries 0 and 1 are the delegated properties.
            formChangedDelegate.setValue(this, formState[0], true)
            formPaymentLinkEnabledDelegate.setValue(
                this,
                formState[1],
                isPaymentLinkEnabled
            )
        }
    }
}
