package app.update

import android.content.DialogInterface

/**
 * The "continue" button of the skip-update dialog: closes the dialog, the downloaded update waits.
 */
class NegativeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
