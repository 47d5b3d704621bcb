/*
 * Dialog button handler for discarding edits. It dismisses the dialog first, then sends
 * EditItemAction.Cancel through the view model's events for the screen to act on.
 */
package app.items.edit

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.more.items.edit.EditItemAction
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment

class DiscardDialogClickListener(
    private val fragment: EditItemFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.viewModel.events.send(EditItemAction.Cancel.INSTANCE)
    }
}
