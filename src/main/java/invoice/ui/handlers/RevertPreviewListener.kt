/*
 * Dialog handler that restores the share preview from the copy saved in saved state, then asks the
 * screen to dismiss.
 */
package invoice.ui.handlers

import android.content.DialogInterface
import com.mivotor.invoices.data.entities.MessagePreview
import com.mivotor.invoices.ui.base.editor.share_preview.EditShareFragment
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareEvent

class RevertPreviewListener(private val fragment: EditShareFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        // Copying keeps later edits from altering the saved baseline. If nothing was saved, the
        // preview becomes null.
        viewModel.preview = viewModel.savedStateHandle.get<MessagePreview>("Editor.MESSAGE_PREVIEW_EXTRA")
            ?.copy()
        viewModel.events.value = PreviewShareEvent.Dismiss
    }
}
