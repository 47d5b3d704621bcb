/*
 * Scrolls nestedScrollView to fourthHintView through AppUtils.scrollToView, and does nothing when
 * the binding has no scroll view.
 */
package app.invoices.editcallbacks

import app.databinding.DetailFormBinding
import app.di.AppUtils

class ScrollToFourthHintRunnable(
    private val binding: DetailFormBinding,
) : Runnable {
    override fun run() {
        binding.nestedScrollView?.let { scrollView ->
            AppUtils.scrollToView(scrollView, binding.fourthHintView)
        }
    }
}
