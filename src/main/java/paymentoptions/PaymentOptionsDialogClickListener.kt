/*
 * Closes the payment options dialog on any button. It dismisses the dialog, then sends ClosedEvent
 * through the fragment's view model, ignoring which button was pressed.
 */
package paymentoptions

import android.content.DialogInterface
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent

class PaymentOptionsDialogClickListener(private val fragment: EditLegalEntityPaymentOptionsFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.viewModel.getActionFlow().send(PaymentOptionsEvent.ClosedEvent)
    }
}
