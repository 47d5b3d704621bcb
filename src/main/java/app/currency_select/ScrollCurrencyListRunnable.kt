/*
 * Scrolls binding.list to position 0 when run, and skips the scroll if isAtTop reports the list
 * already at the top.
 */
package app.currency_select

import app.ext.isAtTop

class ScrollCurrencyListRunnable(private val binding:app.databinding.SimpleSearchBinding) : Runnable {
    override fun run() {
        if (!binding.list.isAtTop())
            binding.list.scrollToPosition(0)
    }
}
