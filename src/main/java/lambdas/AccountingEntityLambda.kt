/*
 * Adapts three unrelated callbacks to one (Any?) -> Any? function: caseIndex 0 makes the format
 * dialog emit the UK format, 1 turns an accounting entity into a deferred SingleFromCallable, and
 * any other value forwards a click to the estimate editor's add-client action.
 */
package lambdas

import accounting.sync.SetCurrentEntityCallable
import app.accounting.AccountingModuleHolder
import android.view.View
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui2.select_saldo_ui_format.Event
import com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatDialog
import io.reactivex.internal.operators.single.SingleFromCallable as f_2
import saldo.auth.sso.entities.accountings.AccountingEntity
import app.format.UiFormatter
import app.viewmodel.SingleLiveEvent as ViewState3

// Several callbacks share this class; caseIndex selects which one an instance runs.
class AccountingEntityLambda(
    val receiver: Any,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * The receiver and item are cast inside each branch, so pairing a caseIndex with the wrong
     * receiver or item type throws ClassCastException at call time.
     */
    override fun invoke(item: Any?): Any? = when (caseIndex) {
        0 -> run {
            item as View
            ((receiver as SelectSaldoUIFormatDialog).viewModel.events as ViewState3).postValue(
                Event.FormatSelected(UiFormatter.UK_FORMAT)
            )
            Unit
        }

        1 -> run {
            val entity = item as AccountingEntity
            val repository = (receiver as AccountingModuleHolder).accountingEntitiesModule.repository
            f_2(SetCurrentEntityCallable(repository, entity))
        }

        else -> {
            item as View
            (receiver as EditEstimateFragment).viewModel.onAddClientClicked()
            Unit
        }
    }
}
