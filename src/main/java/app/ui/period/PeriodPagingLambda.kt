/*
 * Kind, set at construction, picks the action: 0 selects period 5 on a SelectPeriodBottomDialog,
 * other kinds pass estimate paging data through separateByIssueDate and return its result.
 */
package app.ui.period

class PeriodPagingLambda(
    val target: Any?,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                (target as com.mivotor.invoices.ui.base.filter.period.SelectPeriodBottomDialog).filterViewModel.periodState.value = com.mivotor.invoices.ui.base.filter.period.PeriodFilterState.SelectedPeriod(5)
                return Unit
            }
            else -> {
                // Unchecked generic cast: only the PagingData type is checked here, not its
                // element type.
                @Suppress("UNCHECKED_CAST")
                return (target as estimate.html.GetEstimatePages).mapPagingDataEstimate.separateByIssueDate((p as androidx.paging.PagingData<com.mivotor.invoices.data.db.entities.estimate.EstimateData>))
            }
        }
    }
}
