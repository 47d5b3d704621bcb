package app.report.sales

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.main.report.ReportSalesFragment
import com.mivotor.invoices.ui.main.report.ReportViewModel

/**
 * Track when the user expands the "Show all items" section on the sales report.
 */
class SalesShowAllItemsListener(
    val fragment: ReportSalesFragment
) : (ClientInsertAdapter.SheetState) -> Unit {

    override fun invoke(state: ClientInsertAdapter.SheetState) {
        // Only the EXPANDED state is tracked, so collapsing never sends an event.
        if (state == ClientInsertAdapter.SheetState.EXPANDED) {
            (fragment.viewModelDelegate.value as ReportViewModel).analytics.track(
                "reports_sales_showAllItems_clicked",
                EmptyPropertiesBlock
            )
        }
    }
}
