/*
 * Wires the invoices screen to a fresh binding. It installs the adapter, hooks pull-to-refresh to
 * SwipeRefreshListener, and routes chip, button and container clicks to fragment methods or to the
 * two filter-chip listeners. It loads no data itself.
 */
package app.invoices.list

import app.databinding.InvoicesLayoutBinding as InvoicesBinding
import app.invoices.list.InvoiceListAdapter as InvoicesPagingDataAdapter
import app.ext.resolveThemeResourceId
import app.ext.setOnSafeClick
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

class InvoicesUiSetupLambda(
    val fragment: InvoicesFragment,
    val adapter: InvoicesPagingDataAdapter,
) : (InvoicesBinding) -> Unit{
    override fun invoke(binding: InvoicesBinding) {
        binding.run {
            // AdapterBindingLambda casts invoiceList.adapter back to InvoiceListAdapter, so this
            // assignment must run before any paging data is submitted.
            invoiceList.adapter = adapter
            swipeRefresh.setOnRefreshListener(SwipeRefreshListener(
                fragment
            ))
            // The primaryColor theme attribute is resolved through the fragment context, which
            // must be available at this point.
            swipeRefresh.setColorSchemeColors(
                R.attr.primaryColor.resolveThemeResourceId(
                    fragment.requireNonNullContext()
                )
            )
            chipPeriod.setOnSafeClick(fragment::showDateRange)
            chipPeriod.setOnCloseIconClickListener(fragment::resetFilters)
            // The two status chips have separate listeners that set filters 2 and 3; unchecking
            // either one returns to filter 1.
            invoicesFilterChip.setOnCheckedChangeListener(
                InvoicesFilterCheckedListener(
                    fragment
                )
            )
            trackerFilterChip.setOnCheckedChangeListener(
                TrackerFilterCheckedListener(
                    fragment
                )
            )
            chipCurrency.setOnSafeClick(fragment::getCurrencySymbolSetup)
            saveTrackerButton.setOnSafeClick(fragment::saveTracker)
            trackerButton.setOnSafeClick(fragment::onTrackerButtonClick)
            timeTrackerContainer.setOnSafeClick(fragment::showRestoreTrackerDialog)
        }
    }
}
