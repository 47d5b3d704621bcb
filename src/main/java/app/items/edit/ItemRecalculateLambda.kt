/*
 * Percentage callback that, when an item is loaded, sets isSaving to true and refreshes the done
 * button.
 */
package app.items.edit

import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment

class ItemRecalculateLambda(private val fragment: EditItemFragment) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel
        if (model.item != null) {
            model.isSaving = true
            model.updateDoneButton()
        }
    }
}
