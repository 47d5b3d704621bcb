/*
 * Click handler that closes the add-business tutorial hint: it tells the view model the tutorial
 * was dismissed, hides firstHintView within nestedScrollView, then logs a place-tagged analytics
 * event.
 */
package app.invoices.editcallbacks

import android.view.View
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import app.databinding.DetailFormBinding

class DismissAddBusinessTutorial(
    private val fragment: EditInvoiceFragment,
    private val binding: DetailFormBinding,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.viewModel.onTutorialDismissed()
        binding.firstHintView.hide(binding.nestedScrollView)
        fragment.analytics.sendEvent("tutorial_addBusiness_dismissed", SendPlaceEventForBusinessTutorial)
    }
}
