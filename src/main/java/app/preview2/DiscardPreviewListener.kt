/*
 * Confirms the discard of preview edits: it dismisses the dialog and replaces the working preview
 * with a copy of the one saved in the saved state. It pushes the restored texts to the title, body
 * and signature live values, and then emits NotSentEvent.
 */
package app.preview2

import android.content.DialogInterface
import com.mivotor.invoices.data.entities.MessagePreview
import com.mivotor.invoices.ui.base.editor.send_preview.EditSendFragment
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewViewEvent
import com.mivotor.invoices.ui.base.editor.send_preview.Variant

class DiscardPreviewListener(val fragment: EditSendFragment) : DialogInterface.OnClickListener {
	
	override fun onClick(dialog: DialogInterface,
	                     buttonId: Int) {
		dialog.dismiss()
		fragment.viewModel.apply {
			// Copies the saved preview so later edits to messagePreview leave the object held
			// under this key unchanged; the result is null when nothing is saved.
			val result = savedStateHandle.get<MessagePreview>("Editor.MESSAGE_PREVIEW_EXTRA")?.copy()
			messagePreview =  result
			// The editor's fields show the restored texts when it opens again.
			result?.let {
				titleLive.value = Variant.Title(it.title)
				bodyLive.value = Variant.Body(it.body)
				signatureLive.value = Variant.Signature(it.signature)
			}
			// Emitted even when nothing was restored; SendPreviewStateHandler handles NotSentEvent
			// by finishing the screen when it is the last destination.
			events.value = PreviewViewEvent.NotSentEvent
		}
		
	}
}
