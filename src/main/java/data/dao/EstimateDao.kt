/*
 * Declares the estimate store: number checks, lookups, saves, bulk inserts, counts, a suspending
 * fetch of estimates changed after a time, and paging sources of EstimateData rows, whole, by
 * query or by date range.
 */
package data.dao

import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.entities.estimate.EstimateData
import com.mivotor.invoices.data.entities.Estimate

interface EstimateDao {
    /**
     * True when another estimate than docId already has this number.
     */
    fun existsByNumber(number: String, docId: String): Boolean

    /**
     * The result is nullable, so callers must handle there being no number to return.
     */
    fun getLastNumber(): String?

    /**
     * Suspending call: the estimates changed after the given time.
     */
    suspend fun getEstimatesPage(updatedAfter: Long): List<Estimate>

    fun saveEstimate(estimate: Estimate): Estimate

    fun estimatesPagingSource(): PagingSource<Int, EstimateData>

    fun insertEstimates(estimates: List<Estimate>)

    fun listEstimateIds(): ArrayList<Estimate>

    fun estimatesPagingSourceByQuery(query: String): PagingSource<Int, EstimateData>

    fun estimatesPagingSourceInRange(fromDate: Long, toDate: Long): PagingSource<Int, EstimateData>

    fun countEstimates(): Int

    fun listEstimateNumbers(): ArrayList<Estimate>

    fun findEstimateByNumber(estimateId: String): Estimate
}
