/*
 * Scrolls binding.list back to position 0 each time it runs, unless isAtTop already reports it at
 * the top.
 */
package app.currency_select

import app.ext.isAtTop

class ScrollCurrencyListOnceRunnable(private val binding:  app.databinding.SimpleSearchBinding) : Runnable {

    override fun run() {
        if (!binding.list.isAtTop())
            binding.list.scrollToPosition(0)
    }

}
