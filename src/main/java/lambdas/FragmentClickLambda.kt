/*
 * Handles two clicks: caseIndex 0 makes the format dialog emit the EU format, and any other value
 * asks the estimate editor's view model to add an item.
 */
package lambdas

import android.view.View
import androidx.fragment.app.Fragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui2.select_saldo_ui_format.Event
import com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatDialog
import app.format.UiFormatter
import app.viewmodel.SingleLiveEvent as ViewState3

// Several click callbacks share this class; caseIndex selects which one an instance runs.
class FragmentClickLambda(
    val fragment: Fragment,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * The fragment is cast per branch, so a SelectSaldoUIFormatDialog passed with a nonzero
     * caseIndex fails with ClassCastException.
     */
    override fun invoke(item: Any?): Any? = when (caseIndex) {
        0 -> run {
            item as View
            ((fragment as SelectSaldoUIFormatDialog).viewModel.events as ViewState3).postValue(
                Event.FormatSelected(UiFormatter.EU_FORMAT)
            )
            Unit
        }

        else -> {
            item as View
            (fragment as EditEstimateFragment).viewModel.onAddItemClicked()
            Unit
        }
    }
}
