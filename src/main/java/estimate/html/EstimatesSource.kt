/*
 * Pairs an Android context with the estimate DAO that the CSV exporter reads from.
 */
package estimate.html

import android.content.Context
import data.dao.EstimateDao

class EstimatesSource(
    val context: Context,
    val estimatesRepository: EstimateDao,
)
