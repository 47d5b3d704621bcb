package lambdas

import G.Z_2
import app.estimate.edit.estimateDocumentEvent as DiscountClicked
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel
import com.mivotor.invoices.ui2.select_saldo_ui_format.Event
import com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatDialog
import kotlin.math.roundToInt
import app.format.UiFormatter
import app.viewmodel.SingleLiveEvent as ViewState3

// Several callbacks share this class; caseIndex selects which one an instance runs.
class EstimateDiscountLambda(
    val receiver: Any,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Dispatch on caseIndex; receiver and item must match the casts of the chosen branch.
     */
    override fun invoke(item: Any?): Any? = when (caseIndex) {
        0 -> run {
            item as View
            ((receiver as SelectSaldoUIFormatDialog).viewModel.events as ViewState3).postValue(
                Event.FormatSelected(UiFormatter.CANADA_FORMAT)
            )
            Unit
        }

        // The state value is rounded to the nearest pixel, e.g. 12.6 becomes 13 and -2.5 becomes
        // -2, since roundToInt rounds ties up.
        1 -> run {
            // Density is cast but unused; the offset does not depend on screen density.
            item as Density
            // Horizontal offset taken from the current state value, no vertical shift
            IntOffset(((receiver as Z_2).a.e.value as Number).toFloat().roundToInt(), 0)
        }

        else -> {
            item as View
            val vm: EditEstimateViewModel = (receiver as EditEstimateFragment).viewModel
            // The click is tracked even when no working estimate exists.
            vm.analyticsCore.track("documentEdit_discount_clicked", DiscountClicked)
            // With no working estimate, no discount event is emitted.
            vm.workingEstimate?.let { estimate ->
                vm.eventChannel.setValue(
                    EditEstimateEvent.DiscountChangeEvent(
                        estimate.discount,
                        estimate.subtotal,
                        estimate.currency
                    )
                )
            }
            Unit
        }
    }
}
