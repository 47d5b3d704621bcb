package app.report.sales

import com.mivotor.invoices.ui.main.report.ReportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ReportRefreshCoroutine(
    private val viewModel:ReportViewModel
) {
    suspend fun refresh(
        scope: CoroutineScope,
    ) {
        // The loading flag stays on until both loads have finished.
        viewModel.setLoading(true)
        // Summary and detail load concurrently; if either fails, awaitAll throws and the flag is
        // still reset.
        try {
            awaitAll(
                scope.async {
                    viewModel.loadPaymentsReport()
                },
                scope.async {
                    viewModel.reloadPeriod()
                })
        } finally {
            viewModel.setLoading(false)
        }
        // Content refreshes only after loading is switched off.
        viewModel.updateMonthNavigation()
    }
}
