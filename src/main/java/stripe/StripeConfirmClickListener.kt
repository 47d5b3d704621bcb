package stripe

import android.content.DialogInterface

/**
 * The "yes" button of the Stripe exit dialog: it only closes the dialog, the screen stays as it is.
 */
class StripeConfirmClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
