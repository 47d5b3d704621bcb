/*
 * Scrolls the form to firstHintView, and does nothing when the binding has no scroll view.
 */
package app.estimate.edit

import app.databinding.LargeFormBinding
import app.di.AppUtils

class ScrollToFirstSectionRunnable(private val binding: LargeFormBinding) : Runnable {

    override fun run() {
        binding.scrollView?.let { scrollView ->
            AppUtils.scrollToView(scrollView, binding.firstHintView)
        }
    }
}
