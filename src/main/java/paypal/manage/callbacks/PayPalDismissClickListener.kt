/*
 * Dialog click listener that dismisses the dialog first and then sends LoadingState on the manage
 * view model's event channel, ignoring which button was pressed.
 */
package paypal.manage.callbacks

import android.content.DialogInterface
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.ManageState
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment

class PayPalDismissClickListener(
    private val fragment: PayPalIntegrationManageFragment
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        fragment.viewModel
            .eventChannel
            .send(ManageState.LoadingState.INSTANCE)
    }

}
