package note

import android.content.DialogInterface

/** The discard dialog's positive button: the dialog closes and the note stays in the form. */
class ConfirmDiscardListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
