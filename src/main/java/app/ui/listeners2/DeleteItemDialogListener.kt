/*
 * Dialog listener for the item editor. For whichever button is pressed, it closes the dialog and
 * posts a quantity-changed event carrying the edited item's position.
 */
package app.ui.listeners2

import android.content.DialogInterface
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.base.editor.item.ItemEditorEvent

internal class DeleteItemDialogListener(private val fragment: EditDocumentItemFragment) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
        val editor = fragment.viewModel
        // The position is read from saved state under a fixed key. It is null when the editor was
        // opened without one.
        val itemPos = editor.savedStateHandle.get<Int>("Editor.ITEM_POS_EXTRA")
        // -1 when no item position was passed to the editor
        editor.eventChannel.setValue(ItemEditorEvent.QuantityChangedEvent(itemPos ?: -1))
    }
}
