/*
 * Wires the payment instructions screen onto a SearchFieldBinding. Edits go to
 * InstructionsTextWatcher, the save button runs ViewClickHandler base 0, and the close button runs
 * FormClickHandler base 0.
 */
package app.ui.handlers2

import app.databinding.SearchFieldBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsFragment

class PaymentInstructionsBinder(val fragment: PaymentInstructionsFragment) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val binding = p1 as SearchFieldBinding
        binding.etInstructions.addTextChangedListener(InstructionsTextWatcher(binding, fragment))
        binding.btnSave.setOnSafeClick { ViewClickHandler(fragment, 0)(it) }
        binding.btnClose.setOnSafeClick(FormClickHandler(fragment, 0))
        // Returns Unit only to satisfy the (Any) -> Any type; callers get no value.
        return Unit
    }
}

/** The payment instructions screen's names for the search-field layout's views. */
private val SearchFieldBinding.etInstructions get() = searchField
private val SearchFieldBinding.btnSave get() = button
private val SearchFieldBinding.btnClose get() = image
