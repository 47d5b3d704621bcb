/*
 * Pages through the estimates that match a search query, using the shared paging configuration and
 * a fresh DAO paging source for that query each time the pager asks for one. Each PagingData
 * emission goes through the issue-date separator step, which produces UI models exposed as
 * LiveData.
 */
package estimate.html

import data.dao.EstimateDao
import app.paging.GetPagingConfig
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.liveData
import app.estimates.ui.UiModel

class EstimatesPagerFactory(
    val estimatesRepository: EstimateDao,
    val getPagingConfig: GetPagingConfig,
    val mapPagingDataEstimate: EstimateDateSeparators
) {
    /** Pages the estimates matching the search text, with the issue-date separator rows. */
    fun searchEstimates(query: String): LiveData<PagingData<UiModel>> =
        Pager(getPagingConfig(), pagingSourceFactory = { estimatesRepository.estimatesPagingSourceByQuery(query) })
            .liveData.map(mapPagingDataEstimate::separateByIssueDate)
}
