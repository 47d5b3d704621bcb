package pickers

import com.mivotor.invoices.ui.main.estimates.EstimatesFragment

/** Hands the range picked in the estimates' date range picker to the list, as its custom period. */
class SelectedDatesHandler(private val fragment: EstimatesFragment) : (Long, Long) -> Unit {
    override fun invoke(startMillis: Long, endMillis: Long) = fragment.viewModel.onDatesSelected(startMillis, endMillis)
}
