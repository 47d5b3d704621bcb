/*
 * Defers creating a paging source of estimates between start and end until invoked; each
 * invocation asks the DAO again.
 */
package estimate.html

import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.entities.estimate.EstimateData

class EstimateRangeLambda(
    private val repository: GetEstimatePages,
    private val start: Long,
    private val end: Long,
) : () -> PagingSource<Int, EstimateData> {
    override fun invoke(): PagingSource<Int, EstimateData> {
        return repository.estimatesRepository.estimatesPagingSourceInRange(start, end)
    }
}
