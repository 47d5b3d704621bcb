/*
 * Copies the item title into the view model's item as the user types, then refreshes the done
 * button. Only onTextChanged does any work.
 */
package app.items.edit

import android.text.Editable
import android.text.TextWatcher
import app.databinding.EditItemBinding
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment

class NameTextWatcher(
    private val binding: EditItemBinding,
    private val fragment: EditItemFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(
        sequence: CharSequence?, start: Int, count: Int, after: Int
    ) {
    }

    override fun onTextChanged(
        sequence: CharSequence?, start: Int, before: Int, count: Int
    ) {
        // Text set while the title field is not focused is ignored.
        if (binding.etItemTitle.isFocused) {
            val model = fragment.viewModel
            val trimmed = sequence?.toString()?.trim()
            val item = model.item ?: return
            // Comparing first skips needless updates: changing "Pen" to "Pen " trims to the same
            // name, so the done button is not refreshed.
            if (item.name != trimmed) {
                // A null sequence becomes an empty name.
                item.name = trimmed ?: ""
                model.updateDoneButton()
            }
        }
    }
}
