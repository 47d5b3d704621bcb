/*
 * Stores each text change of the tax name field on the view model's current tax, using only the
 * full text and ignoring start, before and count.
 */
package alrenex

import com.mivotor.invoices.ui.base.editor.tax.EditTaxBottomDialog

class TaxNameChangedLambda(
    private val dialog: EditTaxBottomDialog
) : (CharSequence?, Int, Int, Int) -> Unit {

    override fun invoke(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        dialog.viewModel.apply {
            val raw = text.toString()
            // Blank input such as "  " becomes null, and " VAT " is stored as "VAT".
            currentTax.name =
                if (raw.isBlank()) null else raw.trim()
        }
    }
}
