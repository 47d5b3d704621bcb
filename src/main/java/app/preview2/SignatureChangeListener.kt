/*
 * Handles text changes in the signature input of the send editor. It stores the typed text in the
 * view model's message preview and publishes it through signatureLive.
 */
package app.preview2

import app.databinding.EditSendBinding
import com.mivotor.invoices.ui.base.editor.send_preview.EditSendFragment
import com.mivotor.invoices.ui.base.editor.send_preview.Variant

class SignatureChangeListener(
	val binding: EditSendBinding,
	val fragment: EditSendFragment
) : (CharSequence?,
      Int,
      Int,
      Int) -> Unit {
	
	
	override fun invoke(s: CharSequence?,
	                    start: Int,
	                    before: Int,
	                    count: Int) {
		// Changes made while the signature field is unfocused are ignored, so only edits made with
		// the field in focus reach the model.
		if (!binding.signatureInput.editText.isFocused) return
		
		fragment.viewModel.run {
			
			messagePreview?.apply {
				// A null sequence is stored as an empty signature; with no preview in the view
				// model, nothing is stored or published.
				signature = s?.toString() ?: ""
				signatureLive.value = Variant.Signature(signature)
				
			}
			
		}
		
	}
}
