package app.ui.handlers2

import android.text.Editable
import android.text.TextWatcher
import app.databinding.SearchFieldBinding
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsFragment

/**
 * Keeps the typed payment instructions in the view model's saved state, where the close button
 * compares them with the generated ones.
 */
class InstructionsTextWatcher(
    private val binding: SearchFieldBinding,
    private val fragment: PaymentInstructionsFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.savedStateHandle["Editor.PAYMENT_INSTRUCTIONS_EXTRA"] = s?.toString()
    }
}
