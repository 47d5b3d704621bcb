package app.ui.listeners2

import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel

/**
 * The fragment is untyped; mode 0 expects an EditDocumentItemFragment, others an
 * EditEstimateViewModel.
 */
fun actionHandler(fragment: Any, mode: Int): () -> Unit {
    return {
        when (mode) {
            0 -> {
                with(fragment as EditDocumentItemFragment) {
                    with(viewModel) {
                        this.documentItem?.let {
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
