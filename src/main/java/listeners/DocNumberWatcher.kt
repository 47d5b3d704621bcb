package listeners

import android.text.Editable
import android.text.TextWatcher
import app.databinding.FragmentEditGeneralBinding
import com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment
import com.mivotor.invoices.ui.base.editor.general.GeneralViewState

/**
 * Copies typed document numbers into the editor state and refreshes the displayed number.
 */
class DocNumberWatcher(
    @JvmField val binding: FragmentEditGeneralBinding,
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

        s?.toString()?.let { newDocNumber ->
            val viewModel = fragment.viewModel
            viewModel.stateHandle.c(newDocNumber, "GeneralEditor.DOC_NUMBER_EXTRA")
            // The view state is rebuilt from documentNumber() so it reflects the stored value.
            viewModel.documentNumberState.value.i(GeneralViewState.DocumentNumber(viewModel.documentNumber()))
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
