/*
 * Scrolls the form's scroll view so that fourthHintView is in view.
 */
package app.estimate.edit

import app.databinding.LargeFormBinding
import app.di.AppUtils

class ScrollToFourthSectionRunnable(private val binding: LargeFormBinding) : Runnable {

    override fun run() {
        AppUtils.scrollToView(binding.scrollView, binding.fourthHintView)
    }
}
