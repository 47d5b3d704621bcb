/*
 * Forwards every tax-percentage text change, including a null one, to updateTax wrapped in an
 * OptionClickHandler with code 4. It does not check focus.
 */
package app.items.edit

import app.ui.listeners.OptionClickHandler
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment

class PercentageTextChangedLambda(
    private val fragment: EditItemFragment
) : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        val model = fragment.viewModel
        val text = sequence?.toString()
        model.updateTax(OptionClickHandler(text, 4))
    }
}
