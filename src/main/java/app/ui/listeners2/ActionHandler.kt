/*
 * A no-argument callback where mode picks the target. Mode 0 revalidates the item editor's current
 * document item. Any other mode asks an estimate edit view model to add a business. The fragment
 * argument must match the mode, or the cast throws.
 */
package app.ui.listeners2

import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel

class ActionHandler(val fragment: Any, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                with(fragment as EditDocumentItemFragment) {
                    with(viewModel) {
                        // When the view model has no current document item, nothing is validated.
                        this.getDocumentItem()?.let {
                            bindValidation(it)
                        }
                    }
                }
            }
            else -> {
                with(fragment as EditEstimateViewModel) {
                    onAddBusinessClicked()
                }
            }
        }
    }
}
