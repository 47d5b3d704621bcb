/*
 * Handles button taps on the receiver chosen by branch, ignoring the argument. Branch 0 closes the
 * currency list, branch 1 sets the due type to the next day, and branch 2 finishes the preview if
 * it is the last destination. Any other branch number does nothing.
 */
package app.ui.currency

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.due.EditDueBottomDialog
import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateFragment
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyEvent
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyListFragment
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.ui.base.BaseFragment.Companion.finishIfLastDestination

class FragmentButtonLambda(
    val receiver: Any,
    val branch: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val model = (receiver as CurrencyListFragment).viewModel
                // The close is logged first, and the Dismiss event is emitted after it.
                model.analyticsCore.logEvent("currency_close_clicked", EmptyPropertiesBlock)
                model.stateSourceProvider.value.setValue(CurrencyEvent.Dismiss)
            }
            1 -> with(receiver as EditDueBottomDialog) { editorViewModel.selectDueType(DueType.NEXT_DAY) }
            2 -> with(receiver as PreviewEstimateFragment) { finishIfLastDestination() }
        }
    }
}
