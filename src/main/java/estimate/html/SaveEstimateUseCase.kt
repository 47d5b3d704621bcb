/*
 * Saves an estimate on the IO dispatcher and returns the repository's CommonDoc result.
 */
package estimate.html

import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Estimate
import data.dao.EstimateDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveEstimateUseCase(
    private val estimatesRepository: EstimateDao
) {
    suspend operator fun invoke(estimate: Estimate): CommonDoc {
        return withContext(Dispatchers.IO) {
            // Only the copy gets updatedAt set to the current time, so the caller's estimate keeps
            // its old value.
            estimatesRepository.saveEstimate(estimate.copy(updatedAt = System.currentTimeMillis()))
        }
    }

}
