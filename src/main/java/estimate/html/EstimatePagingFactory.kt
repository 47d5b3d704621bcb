/*
 * Carries the DAO that DeferredActionLambda's token 0 branch reads its paging source from.
 */
package estimate.html

import app.paging.GetPagingConfig
import data.dao.EstimateDao

class EstimatePagingFactory(
    val estimatesRepository: EstimateDao,
    val getPagingConfig: GetPagingConfig,
    val mapPagingDataEstimate: EstimateDateSeparators,
)
