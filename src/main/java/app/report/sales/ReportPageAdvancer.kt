package app.report.sales

import com.mivotor.invoices.ui.main.report.ReportViewModel

class ReportPageAdvancer(
    private val position : Int,
    private val viewModel : ReportViewModel
) {

    suspend fun advance(){
        // Moves forward only from a position within 0 until pageCount - 1; otherwise nothing changes.
        if (position >= 0 && position < viewModel.pageCount() - 1) {
            viewModel.setPosition(position + 1)
        }
    }
}
