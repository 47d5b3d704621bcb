/*
 * Decides, on the IO dispatcher, whether the user may create another invoice or estimate: premium
 * users always may, others only while their stored documents total fewer than three.
 */
package app.startup

import data.dao.EstimateDao
import data.dao.InvoiceDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocumentCreationGate(
    private val isPremiumUser: IsPremiumUser,
    private val invoicesRepository: InvoiceDao,
    private val estimatesRepository: EstimateDao
) {
    suspend fun canCreateDocument(): Boolean {
        return withContext(Dispatchers.IO) {
            if (isPremiumUser()) {
                return@withContext true
            }

            // Counts are read only for non-premium users; 2 invoices and 1 estimate sum to 3, so
            // creation is refused.
            val savedInvoices = invoicesRepository.countInvoices()
            val savedEstimates = estimatesRepository.countEstimates()

            // free users may keep fewer than 3 documents in total
            (savedInvoices + savedEstimates) < 3
        }
    }
}
