/*
 * Suspend lambda that looks up an estimate by number through the DAO, ignoring the scope and
 * returning the DAO's nullable result.
 */
package estimate.html

import com.mivotor.invoices.data.entities.Estimate
import kotlinx.coroutines.CoroutineScope

class LoadEstimateLambda(
    private val source: EstimateSource,
    private val estimateId: String,
) : suspend (CoroutineScope) -> Estimate? {
    override suspend operator fun invoke(scope: CoroutineScope): Estimate? = source.estimatesRepository.findEstimateByNumber(estimateId)
}
