/*
 * Wraps the estimate DAO that LoadEstimateLambda queries by number.
 */
package estimate.html

import data.dao.EstimateDao

class EstimateSource(
    val estimatesRepository: EstimateDao,
)
