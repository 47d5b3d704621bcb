/*
 * Turns paged stored estimates into UI items and inserts an issue-date header before each run of
 * estimates that fall on the same calendar day.
 */
package estimate.html

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.estimates.ui.UiModel
import app.reports.toEstimate
import com.mivotor.invoices.data.db.entities.estimate.EstimateData

class EstimateDateSeparators {
    fun separateByIssueDate(pagingData: PagingData<EstimateData>): PagingData<UiModel> {
        return pagingData.map { UiModel.EstimateItem(estimate = it.toEstimate()) }.insertSeparators { previous, current ->
            if (current == null) return@insertSeparators null
            // The first item has a null previous, so it always gets a header; after that, a header
            // appears only where the day changes, so two estimates on one day share a single
            // header.
            val previousDate = previous?.estimate?.issueDate?.withTimeAtStartOfDay()
            val currentParsedDate = current.estimate.issueDate
            val currentDate = currentParsedDate.withTimeAtStartOfDay()
            if (previousDate != currentDate) {
                UiModel.IssueDateSeparator(issueDate = currentParsedDate)
            } else {
                null
            }
        }
    }
}
