/*
 * Text-change callback for the share signature field that writes the typed text into the current
 * preview and publishes it as signature state.
 */
package invoice.ui.handlers

import com.mivotor.invoices.ui.base.editor.share_preview.EditShareFragment
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareState
import app.databinding.ShareBinding

class SignatureTextChangeHandler(
    private val binding: ShareBinding,
    private val fragment: EditShareFragment
) : Function4<CharSequence?, Int, Int, Int, Unit> {

    override fun invoke(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Edits that arrive while this field is not focused are skipped.
        if (binding.signatureInput.editText.isFocused) {
            val viewModel = fragment.viewModel
            val signature = text?.toString()
            viewModel.preview?.let {
                // Null text becomes an empty string, and nothing happens when there is no preview.
                it.signature = signature.orEmpty()
                viewModel.signatureLiveData.value = PreviewShareState.SignatureState(it.signature)
            }
        }
    }
}
