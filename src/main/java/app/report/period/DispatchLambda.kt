/*
 * Routes each call by type to one of three actions: posting a current-quarter period selection,
 * passing a focus event to a boolean callback, or labelling a semantics node.
 */
package app.report.period

import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.ui.base.filter.report_period.ReportPeriodEvent
import com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog

import focus.FocusAwareEvent
import focusinput.FocusAwareTarget

import semantics.SemanticsHelper
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsNodeScope

/** One lambda body shared by several call sites, chosen by [type]. */
class DispatchLambda(val target: Any?, val type: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (type) {
        // For type 0, target must be the report-period dialog, arg is ignored, and the call
        // returns Unit.
        0 -> {
            (target as SelectReportPeriodBottomDialog).viewModel.eventFlow.setValue(
                ReportPeriodEvent.PeriodSelected(
                    ReportPeriodFilter.CurrentQuarter
                )
            )
            Unit
        }
        1 -> {
            val event = arg as FocusAwareEvent
            // The cast above already demands a FocusAwareEvent. The check also requires a
            // FocusAwareTarget, or it throws IllegalStateException with this message. The
            // callback's Boolean is returned.
            check(event is FocusAwareTarget) { "FocusAwareEvent is dispatched to the wrong FocusAwareParent." }
            (target as (FocusAwareEvent) -> Boolean).invoke(event)
        }
        else -> {
            // Every type other than 0 and 1 reaches this branch, so target must be a String and
            // arg a semantics receiver, or a cast throws ClassCastException.
            val scope = arg as SemanticsNodeScope
            SemanticsHelper.setLabel(scope, target as String)
            SemanticsHelper.setType(scope, 5)
            Unit
        }
    }
}
