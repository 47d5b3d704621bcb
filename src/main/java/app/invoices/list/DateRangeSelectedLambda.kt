package app.invoices.list

import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

class DateRangeSelectedLambda(
    val fragment: InvoicesFragment,
) : (Long, Long) -> Unit {

    /**
     * Both bounds are forwarded unchanged; any validation of start against end happens in
     * ApplyPeriodFilterCoroutine.
     */
    override fun invoke(start: Long, end: Long) {
        fragment.invoicesViewModel.launch(ApplyPeriodFilterCoroutine(fragment.invoicesViewModel, start, end))
    }
}
