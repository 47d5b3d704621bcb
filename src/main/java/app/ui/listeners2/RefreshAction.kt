/*
 * A no-argument callback where mode picks the work. Mode 0 revalidates the item editor's current
 * document item. Any other mode focuses the industry row of the create legal entity screen and
 * opens the keyboard.
 */
package app.ui.listeners2

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import app.ext.focusAndShowKeyboard

class RefreshAction(val fragment: BindingBaseFragment<*>, val mode: Int) : () -> Unit { override fun invoke() {
    when (mode) {
        0 -> {
            with(fragment as EditDocumentItemFragment) {
                viewModel.apply {
                    getDocumentItem()?.let {
                        bindValidation(it)
                    }
                }
            }
        }
        else -> {
            with(fragment as CreateLegalEntityFragment) {
                // binding is nullable, so nothing happens while the view is not bound.
                binding?.industryRow?.focusAndShowKeyboard()
            }
        }

    }
} }
