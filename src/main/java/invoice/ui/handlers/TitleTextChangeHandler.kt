/*
 * Text-change callback for the share title field that writes the typed text into the current
 * preview and publishes it as title state.
 */
package invoice.ui.handlers

import com.mivotor.invoices.ui.base.editor.share_preview.EditShareFragment
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareState
import app.databinding.ShareBinding

class TitleTextChangeHandler(
    private val binding: ShareBinding,
    private val fragment: EditShareFragment
) : Function4<CharSequence?, Int, Int, Int, Unit> {

    override fun invoke(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Updates are applied only while the title field has focus.
        if (binding.titleInput.editText.isFocused) {
            val viewModel = fragment.viewModel
            val title = text?.toString()
            viewModel.preview?.let {
                // Null text is stored as an empty string. When there is no preview, nothing
                // changes.
                it.title = title.orEmpty()
                viewModel.titleLiveData.value = PreviewShareState.TitleState(it.title)
            }
        }
    }
}
