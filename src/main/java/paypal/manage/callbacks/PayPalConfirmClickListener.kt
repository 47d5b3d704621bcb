/*
 * Dialog click listener that sends DisconnectedState on the manage view model's event channel,
 * whatever button index it receives; it does not dismiss the dialog itself.
 */
package paypal.manage.callbacks

import android.content.DialogInterface
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.ManageState
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment

class PayPalConfirmClickListener(
    private val fragment: PayPalIntegrationManageFragment
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        fragment.viewModel
            .eventChannel
            .send(ManageState.DisconnectedState.INSTANCE)
    }
}
