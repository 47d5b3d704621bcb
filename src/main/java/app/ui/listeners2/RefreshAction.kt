package app.ui.listeners2

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import app.ext.focusAndShowKeyboard

fun BindingBaseFragment.refresh(mode: Int): () -> Unit = {
    when (mode) {
        // Mode 0 revalidates the current item; nothing happens when no item is loaded.
        0 -> {
            with(this as EditDocumentItemFragment) {
                viewModel.apply {
                    documentItem?.let {
                        bindValidation(it)
                    }
                }
            }
        }
        else -> {
            // Any other mode casts to CreateLegalEntityFragment and focuses the industry input
            // when views exist.
            with(this as CreateLegalEntityFragment) {
                views?.industryInput?.focusAndShowKeyboard()
            }
        }

    }
}
