/*
 * Scrolls the list to position 0 only when it is not already at the top.
 */
package app.ui.currency

import app.databinding.SimpleSearchBinding
import app.ext.isAtTop

class ScrollToTopRunnable(
    val binding: SimpleSearchBinding
) : Runnable {
    override fun run() {
        if (binding.list.isAtTop().not())
            binding.list?.scrollToPosition(0)
    }
}
