package estimate.html

import androidx.paging.PagingSource
import com.mivotor.invoices.data.entities.Estimate

/**
 * Each call builds a new paging source limited to the start to end range, since a paging source
 * cannot be reused after invalidation.
 */
class EstimateRangeLambda(
    private val repository: GetEstimatePages,
    private val start: Long,
    private val end: Long,
) : () -> PagingSource<Int, Estimate> {
    override fun invoke(): PagingSource<Int, Estimate> {
        return repository.estimatesRepository.estimatesPagingSourceInRange(start, end)
    }
}
