/*
 * Text-change callback for the item description that writes the trimmed text onto the view model's
 * item. If there is no item, nothing happens. Unlike the name watcher, it does not refresh the
 * done button.
 */
package app.items.edit

import app.databinding.EditItemBinding
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment

class DescriptionWatcherLambda(
    private val binding: EditItemBinding,
    private val fragment: EditItemFragment
) : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Only user edits update the item, not text set programmatically
        if (binding.etItemDescription.editText.isFocused) {
            val model = fragment.viewModel
            // A null sequence sets the description to null.
            val text = sequence?.toString()?.trim()
            val item = model.item ?: return
            item.description = text
        }
    }
}
