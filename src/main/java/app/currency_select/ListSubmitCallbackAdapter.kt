package app.currency_select

import app.databinding.SimpleSearchBinding

/**
 * Runs once the currency list has been applied; kind 0 (the search results) scrolls the list back
 * to its first row.
 */
class ListSubmitCallbackAdapter(private val binding: SimpleSearchBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        binding.list.scrollToPosition(0)
    }
}
