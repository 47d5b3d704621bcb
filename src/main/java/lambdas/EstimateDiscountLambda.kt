/*
 * Serves two click callbacks through one function object: caseIndex 0 makes the format dialog emit
 * the Canada format, and every other value, including 1, runs the estimate editor's discount
 * action.
 */
package lambdas

import app.estimate.edit.estimateDocumentEvent as DiscountClicked
import android.view.View
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel
import com.mivotor.invoices.ui2.select_saldo_ui_format.Event
import com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatDialog
import app.format.UiFormatter
import app.viewmodel.SingleLiveEvent as ViewState3

// Several callbacks share this class; caseIndex selects which one an instance runs.
class EstimateDiscountLambda(
    val receiver: Any,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (caseIndex) {
        0 -> run {
            // The cast only checks that the clicked item is a View; the view itself is not used.
            item as View
            ((receiver as SelectSaldoUIFormatDialog).viewModel.events as ViewState3).postValue(
                Event.FormatSelected(UiFormatter.CANADA_FORMAT)
            )
            Unit
        }

        // (Case 1 was a Compose offset lambda merged into this class: library code, dropped.)

        else -> {
            item as View
            val vm: EditEstimateViewModel = (receiver as EditEstimateFragment).viewModel
            // Tracking runs before the null check, so the click is recorded even when there is no
            // working estimate and no DiscountChangeEvent is sent.
            vm.analyticsCore.track("documentEdit_discount_clicked", DiscountClicked)
            vm.workingEstimate?.let { estimate ->
                vm.eventChannel.setValue(
                    EditEstimateEvent.DiscountChangeEvent(
                        estimate.discount,
                        estimate.subtotal,
                        estimate.currency
                    )
                )
            }
            // Unit is returned so callers of this untyped function still receive a value from a
            // click that has no result.
            Unit
        }
    }
}
