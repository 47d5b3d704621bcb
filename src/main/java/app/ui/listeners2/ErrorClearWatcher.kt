/*
 * Hides the title error icon once the user edits the item title. Changes made while the field is
 * unfocused, such as text set in code, leave the icon as it is.
 */
package app.ui.listeners2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.RestrictProcessingModeFetch as ItemFormBinding

internal class ErrorClearWatcher(private val binding: ItemFormBinding) : TextWatcher {
    override fun beforeTextChanged(chars: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {
        if (!binding.etItemTitle.isFocused) return
        binding.ivTitleError.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) {}
}
