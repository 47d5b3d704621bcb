/*
 * Text-change callback for the share body field that copies the typed text into the current
 * preview and publishes it as body state.
 */
package invoice.ui.handlers

import com.mivotor.invoices.ui.base.editor.share_preview.EditShareFragment
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareState
import app.databinding.ShareBinding

class BodyTextChangeHandler(
    private val binding: ShareBinding,
    private val fragment: EditShareFragment
) : Function4<CharSequence?, Int, Int, Int, Unit> {

    override fun invoke(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Changes that arrive while the field lacks focus are ignored.
        if (binding.bodyInput.editText.isFocused) {
            val viewModel = fragment.viewModel
            val body = text?.toString()
            viewModel.preview?.let {
                // Null text is stored as an empty string. Without a preview, nothing changes.
                it.body = body.orEmpty()
                viewModel.bodyLiveData.value = PreviewShareState.BodyState(it.body)
            }
        }
    }
}
