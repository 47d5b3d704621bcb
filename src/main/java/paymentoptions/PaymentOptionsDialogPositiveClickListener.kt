package paymentoptions

import android.content.DialogInterface

/**
 * "Keep" button of the discard-changes dialog: closes the dialog and leaves the form as it is.
 */
class PaymentOptionsDialogPositiveClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
