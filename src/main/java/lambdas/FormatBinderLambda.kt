/*
 * Wires the format dialog's four text views and handles the estimate editor's shipping click. For
 * caseIndex 0 the item is a FourTextBinding2 whose texts each get case 0 of a different callback
 * class, so fourth, third, second and first select the US, UK, EU and Canada formats. Any other
 * caseIndex treats the item as a clicked View.
 */
package lambdas

import app.estimate.edit.estimateDocumentEvent as ShippingClicked
import android.view.View
import androidx.fragment.app.Fragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel
import com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatDialog
import app.databinding.FourTextBinding2
import app.ext.setOnSafeClick

// Several callbacks share this class; caseIndex selects which one an instance runs.
class FormatBinderLambda(
    val fragment: Fragment,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (caseIndex) {
        0 -> run {
            item as FourTextBinding2
            val dialog = fragment as SelectSaldoUIFormatDialog
            setOnSafeClick(item.fourthText, MixedActionLambda(dialog, 0))
            setOnSafeClick(item.thirdText, AccountingEntityLambda(dialog, 0))
            setOnSafeClick(item.secondText, FragmentClickLambda(dialog, 0))
            setOnSafeClick(item.firstText, EstimateDiscountLambda(dialog, 0))
            Unit
        }

        else -> {
            item as View
            val vm: EditEstimateViewModel = (fragment as EditEstimateFragment).viewModel
            // As with the discount click, tracking runs before the null check, so the click is
            // recorded even when no working estimate exists and no ShippingChangeEvent is sent.
            vm.analyticsCore.track("documentEdit_shipping_clicked", ShippingClicked)
            vm.workingEstimate?.let { estimate ->
                vm.eventChannel.setValue(
                    EditEstimateEvent.ShippingChangeEvent(
                        estimate.shipping,
                        estimate.currency
                    )
                )
            }
            Unit
        }
    }
}
