package app.preview2

import android.content.DialogInterface
import com.mivotor.invoices.data.entities.MessagePreview
import com.mivotor.invoices.ui.base.editor.send_preview.EditSendFragment
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewViewEvent

/**
 * Discards edits by restoring the saved preview, then reports the preview as not sent.
 */
class DiscardPreviewListener(val fragment: EditSendFragment) : DialogInterface.OnClickListener {
	
	override fun onClick(dialog: DialogInterface,
	                     buttonId: Int) {
		dialog.dismiss()
		fragment.viewModel.apply {
			// Copying keeps later edits from changing the saved original; a missing entry gives a
			// null preview.
			val result = savedStateHandle.get<MessagePreview>("Editor.MESSAGE_PREVIEW_EXTRA")?.copy()
			messagePreview =  result
			events.value = PreviewViewEvent.NotSentEvent
		}
		
	}
}
