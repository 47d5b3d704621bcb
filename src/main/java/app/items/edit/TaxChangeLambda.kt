/*
 * Applies the captured rate to a Tax, resets isSaving to false and refreshes the done button.
 */
package app.items.edit

import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.ui.main.more.items.edit.EditItemViewModel

class TaxChangeLambda(
    private val model: EditItemViewModel,
    private val rate: Double
) : (Tax) -> Unit {
    override fun invoke(tax: Tax) {
        model.isSaving = false
        tax.rate = rate
        model.updateDoneButton()
    }
}
