/*
 * Copies the item title typed by the user into the current document item and revalidates the item.
 */
package app.ui.listeners2

import android.text.Editable
import android.text.TextWatcher
import app.databinding.RestrictProcessingModeFetch as ItemFormBinding
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment

internal class ItemNameWatcher(private val binding: ItemFormBinding, private val fragment: EditDocumentItemFragment) : TextWatcher {

    override fun beforeTextChanged(chars: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {
        // Only focused edits count, so text filled in from code does not rewrite the name.
        if (!binding.etItemTitle.isFocused) return
        with(fragment.viewModel) {
            val text = chars?.toString()?.trim()
            getDocumentItem()?.apply {
                // The comparison uses the trimmed text, so typing "Pen " after "Pen" changes
                // nothing and skips revalidation. A null text is stored as an empty name.
                if (itemName != text) {
                    itemName = text ?: ""
                    bindValidation(this)
                }
            }

        }
    }

    override fun afterTextChanged(editable: Editable?) {}
}
