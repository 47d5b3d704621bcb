/*
 * Runnable that scrolls the details screen's nested scroll view to bring its scroll anchor into
 * view.
 */
package app.invoice.view

import app.databinding.FragmentInvoiceDetailsBinding
import app.di.AppUtils

internal class ScrollToBottomRunnable(private val binding: FragmentInvoiceDetailsBinding) : Runnable {
    override fun run() {
        AppUtils.scrollToView(binding.nestedScrollView, binding.scrollAnchor)
    }
}
