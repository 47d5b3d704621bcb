/*
 * Dismisses the dialog and then sends Cancel, the same action the close button sends for unchanged
 * instructions. The pressed button is ignored, so every button given this listener cancels.
 */
package app.ui.handlers2

import android.content.DialogInterface
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsAction
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsFragment

class PaymentInstructionsDialogListener(val fragment: PaymentInstructionsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, p1: Int) {
        dialog.dismiss()
        fragment.viewModel.eventChannel.setValue(PaymentInstructionsAction.Cancel.INSTANCE)
    }
}
