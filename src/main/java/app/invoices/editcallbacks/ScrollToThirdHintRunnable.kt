/*
 * Scrolls nestedScrollView to thirdHintView through AppUtils.scrollToView, and does nothing when
 * the binding has no scroll view.
 */
package app.invoices.editcallbacks

import app.databinding.DetailFormBinding
import app.di.AppUtils

class ScrollToThirdHintRunnable(
    private val binding: DetailFormBinding,
) : Runnable {
    override fun run() {
        binding.nestedScrollView?.let { scrollView ->
            AppUtils.scrollToView(scrollView, binding.thirdHintView)
        }
    }
}
