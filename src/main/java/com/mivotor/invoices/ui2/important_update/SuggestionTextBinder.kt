/*
 * Sets the suggestion text from the string resource carried by a SetProgress state.
 */
package com.mivotor.invoices.ui2.important_update

import databinding.ImportantUpdateBinding
import com.mivotor.invoices.ui2.important_update.ImportantUpdateEvent as ViewState

class SuggestionTextBinder(val state: ViewState): (ImportantUpdateBinding) -> Unit {
    override fun invoke(binding: ImportantUpdateBinding) {
        // Any other state type throws ClassCastException.
        binding.suggestionText.setText((state as ViewState.SetProgress).textRes)
    }
}
