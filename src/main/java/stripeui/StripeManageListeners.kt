package stripeui

import android.content.DialogInterface
import android.widget.CompoundButton
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageFragment

/** The Stripe manage screen's payment-link switch: the new value is kept as an unsaved change. */
class CheckedChangeListener(private val fragment: StripeIntegrationManageFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.onPaymentLinkToggled(isChecked)
    }
}

/** "Keep editing" of the leave dialog: only closes the dialog. */
class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/** "Close" of the error dialog: leaves the Stripe manage screen. */
class PrimaryClickListener(private val fragment: StripeIntegrationManageFragment) : () -> Unit {
    override fun invoke() = with(BaseFragment.Companion) { fragment.finishIfLastDestination() }
}
