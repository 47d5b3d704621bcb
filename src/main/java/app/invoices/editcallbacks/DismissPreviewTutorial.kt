package app.invoices.editcallbacks

import android.view.View
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import app.databinding.DetailFormBinding

/**
 * Dismisses the preview tutorial step: updates view-model state, hides the sixth hint, logs
 * the dismissal.
 */
class DismissPreviewTutorial(
    private val fragment: EditInvoiceFragment,
    private val binding: DetailFormBinding,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.viewModel.onTutorialDismissed()
        // The scroll view is passed so hiding the hint can account for the scrolled content.
        binding.sixthHintView.hide(binding.nestedScrollView)
        fragment.analytics.sendEvent("tutorial_preview_dismissed", SendPlaceEventForInvoiceTutorial)
    }
}
