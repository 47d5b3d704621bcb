/*
 * Mirrors edits of the document-number field into the general editor's view model. Each change is
 * written to the saved state under the doc-number key, and the view model's number state is then
 * republished from getDocumentNumber. Only onTextChanged acts; the other two callbacks do nothing.
 */
package listeners

import android.text.Editable
import android.text.TextWatcher
import app.databinding.EditGeneralBinding
import com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment
import com.mivotor.invoices.ui.base.editor.general.GeneralViewState

class DocNumberWatcher(
    @JvmField val binding: EditGeneralBinding,
    @JvmField val fragment: EditGeneralFragment,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // Only set the value if the field holds the focus
        if (!binding.etNumber.isFocused) {
            return
        }

        // A null CharSequence skips both writes.
        s?.toString()?.let { newDocNumber ->
            val viewModel = fragment.viewModel
            viewModel.savedStateHandle["GeneralEditor.DOC_NUMBER_EXTRA"] = newDocNumber
            viewModel.docNumberData.value = GeneralViewState.DocumentNumberValue(viewModel.getDocumentNumber())
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
