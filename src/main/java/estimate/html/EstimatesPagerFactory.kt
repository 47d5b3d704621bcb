package estimate.html

import data.dao.EstimateDao
import app.paging.GetPagingConfig

/**
 * Holds the DAO, paging configuration and separator mapper used to page estimates.
 */
class EstimatesPagerFactory(
    val estimatesRepository: EstimateDao,
    val getPagingConfig: GetPagingConfig,
    val mapPagingDataEstimate: EstimateDateSeparators
)
