/*
 * Reacts to a preview view event from the send editor. NotSentEvent finishes the screen if it is
 * the last destination, and DismissEvent asks whether to discard the changes. Every other event is
 * ignored.
 */
package app.preview2

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.editor.send_preview.EditSendFragment
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewViewEvent
import app.databinding.EditSendBinding
import app.dravedor.ConfirmClickListener
import com.mivotor.invoices.ui.base.BaseFragment.Companion.finishIfLastDestination

class SendPreviewStateHandler(val state: PreviewViewEvent,
                              val fragment: EditSendFragment) : (EditSendBinding) -> Unit {
	
	override fun invoke(binding: EditSendBinding) {
		
		if (state is PreviewViewEvent.NotSentEvent) {
			fragment.finishIfLastDestination()
			return
		}
		// Every event other than NotSentEvent and DismissEvent ends here with no effect.
		if (state !is PreviewViewEvent.DismissEvent) return
		
		
		val builder = MaterialAlertDialogBuilder(fragment.requireNonNullContext(), R.style.MaterialAlertDialogTheme)
		// The negative button discards the changes through DiscardPreviewListener, which restores
		// the saved preview; the positive button cancels and leaves the edits in place.
		builder.setMessage(R.string.message_discard_preview_changes)
			.setNegativeButton(R.string.discard_changes, DiscardPreviewListener(fragment))
			.setPositiveButton(R.string.cancel, ConfirmClickListener()).show()
		
	}
}
