package app.dravedor

import android.content.DialogInterface

/** The unsaved-customization dialog's "continue": the dialog closes and the editor stays open. */
class ConfirmClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
