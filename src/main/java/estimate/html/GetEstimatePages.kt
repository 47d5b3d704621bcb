/*
 * Exposes the estimates in a timestamp range as LiveData of paged UI models with date headers.
 */
package estimate.html

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.liveData
import app.estimates.ui.UiModel
import app.paging.GetPagingConfig
import data.dao.EstimateDao

class GetEstimatePages(
    val estimatesRepository: EstimateDao,
    private val getPagingConfig: GetPagingConfig,
    val mapPagingDataEstimate: EstimateDateSeparators
) {

    operator fun invoke(
        fromTimestamp: Long,
        toTimestamp: Long
    ): LiveData<PagingData<UiModel>> {
        // Each PagingData the pager emits goes through separateByIssueDate, so headers are rebuilt
        // on every emission; EstimateRangeLambda receives this use case and the range.
        return Pager(
            config = getPagingConfig(),
            pagingSourceFactory = EstimateRangeLambda(this, fromTimestamp, toTimestamp)
        ).liveData.map(mapPagingDataEstimate::separateByIssueDate)
    }
}
