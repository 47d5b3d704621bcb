/*
 * Reacts to each paging load-state update of the invoice adapter. It shows the loading view only
 * while a refresh runs on an empty list. It asks the view model to recompute totals once a refresh
 * is idle. When appending is idle, it posts a SetDateRange event with the empty-state text and
 * icon.
 */
package app.invoices.list

import androidx.paging.LoadState as L_2
import androidx.paging.CombinedLoadStates as s_2
import app.invoices.list.InvoiceListAdapter as InvoicesPagingDataAdapter
import android.view.View
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent2
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

class LoadStateObserverLambda(
    val fragment: InvoicesFragment,
    val adapter: InvoicesPagingDataAdapter,
): (s_2)->Unit{

    override fun invoke(loadStates: s_2) {
        // Safe calls make this a no-op while the fragment has no binding, and rows already shown
        // stay visible during a refresh.
        fragment.binding?.loadingView?.visibility =
            if (loadStates.refresh is L_2.Loading && adapter.itemCount == 0)
                View.VISIBLE
            else
                View.GONE
        if (loadStates.refresh is L_2.NotLoading) {
            fragment.invoicesViewModel.run {
                updateInvoiceTotals()
            }
        }

        if (loadStates.append is L_2.NotLoading) {
            fragment.invoicesViewModel.run {
                val hasFilters = fragment.mainViewModel.isPlusActive()
                val empty = adapter.itemCount == 0
                val stringRes: Int
                val drawableRes: Int
                // Cases are tried in order, so isPlusActive wins: with filterDate 5 and
                // selectedPeriod 1 it still yields the all-invoices text with the info icon.
                when {
                    hasFilters -> {
                        stringRes = R.string.invoices_period_all_invoices
                        drawableRes = R.drawable.ic_info
                    }
                    periodFilter.filterDate == 5 && selectedPeriod == 1 -> {
                        stringRes = R.string.invoices_period_all_invoices_unpaid
                        drawableRes = R.drawable.ic_warning
                    }
                    else -> {
                        drawableRes = R.drawable.ic_warning
                        stringRes = R.string.invoices_period_no_invoices_for
                    }
                }
                // The empty flag travels with the chosen text and icon, so an event is posted even
                // when the list has rows.
                periodLive.setValue(
                    InvoicesEvent2.SetDateRange(
                        empty,
                        stringRes,
                        drawableRes
                    )
                )
            }

        }
    }
}
