/*
 * Builds a text-change callback that copies focused text into the model. Mode 0 sets the edited
 * item's description, trimmed. Any other mode sets the invoice note to the normalized text and
 * posts a title state. Both the binding and the fragment must match the mode, or the casts throw.
 */
package app.ui.listeners2

import androidx.lifecycle.MutableLiveData as O_2
import androidx.viewbinding.ViewBinding
import app.databinding.DetailFormBinding
import app.databinding.RestrictProcessingModeFetch as ItemFormBinding
import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditUiState
import utils.normalize

fun TextChangeHandler(binding: ViewBinding, fragment: Any, mode: Int):
        (CharSequence?, Int, Int, Int) -> Unit {
    // Only the new text is used; the start, before and count arguments are ignored.
    return { c: CharSequence?, _: Int, _: Int, _: Int ->
        when (mode) {
            0 -> {
                with(binding as ItemFormBinding) {
                    // The focus check keeps text set in code from being written back into the
                    // item.
                    if (descriptionRow.editText.isFocused) {
                        with(fragment as EditDocumentItemFragment) {
                            viewModel.getDocumentItem()?.let {
                                // A null text sets the description to null, not to an empty
                                // string.
                                it.description = c?.toString()?.trim()
                            }
                        }
                    }
                }
            }
            else -> {
                with(binding as DetailFormBinding) {
                    if (editRow.editText.isFocused) {
                        with(fragment as EditInvoiceFragment) {
                            viewModel.apply {
                                val text = c?.toString()
                                // When the view model has no invoice, neither the note nor the
                                // state changes.
                                invoice?.apply {
                                    note = text?.normalize()
                                    // the state carries the raw text, not the normalized note
                                    state.postValue(InvoiceEditUiState.TitleState(text))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
