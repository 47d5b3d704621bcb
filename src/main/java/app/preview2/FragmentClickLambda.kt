/*
 * Packs three unrelated callbacks into one function class and chooses among them by index. Branch
 * 0 leaves the send editor, branch 1 opens notes editing in the estimate editor, and any other
 * index picks a legal entity. target must have the type the chosen branch casts it to, and p1 must
 * be a View for branches 0 and 1 and a List for the rest.
 */
package app.preview2

import android.view.View
import app.estimate.edit.estimateDocumentEvent as EstimateDocumentEvent
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.MessagePreview
import com.mivotor.invoices.ui.base.editor.send_preview.EditSendFragment
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewViewEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import app.onboarding2.LegalEntityMapper
import usecase.GetOrCreateLegalEntityUseCase

class FragmentClickLambda(
	val target: Any,
	val index: Int
) : (Any?) -> Any? {
	
	override fun invoke(p1: Any?): Any? {
		// Branches 0 and 1 return Unit; any other index returns a LegalEntity.
		return when (index) {
			0 -> {
				p1 as View
				(target as EditSendFragment).viewModel.also {
					
					// True when the working preview equals the saved one, including when both are
					// null, meaning the user changed nothing.
					val cancel = it.savedStateHandle.get<MessagePreview>("Editor.MESSAGE_PREVIEW_EXTRA") == it.messagePreview
					
					// An unchanged preview leaves with NotSentEvent, while any edit emits
					// DismissEvent, which SendPreviewStateHandler turns into a discard
					// confirmation dialog.
					if (cancel) it.events.value = PreviewViewEvent.NotSentEvent
					else if (!cancel) it.events.value = PreviewViewEvent.DismissEvent
					
				}
				Unit
			}
			
			1 -> {
				p1 as View
				(target as EditEstimateFragment).viewModel.apply {
					
					with(analyticsCore) { logEvent("documentEdit_paymentInstructions_clicked", EstimateDocumentEvent) }
					eventChannel.value = EditEstimateEvent.NotesChangeEvent(workingEstimate?.paymentInstructions)
					
					// The tutorial is refreshed only while it is on and at step 4; at any other
					// step this click leaves it alone.
					if (tutorial.isOn && tutorial.step == 4) refreshTutorial()
				}
				Unit
			}
				
			else -> {
				// An empty list yields null here, which leads to the default entity below; a first
				// element that is not a LegalEntity throws ClassCastException.
				val list = p1 as List<*>
				val result = list.firstOrNull() as LegalEntity?
				// No entity yet: fall back to a default one
				result ?: (target as GetOrCreateLegalEntityUseCase).createDefault()
			}
		}
	}
	
	
}
