/*
 * Logs a business_deleted analytics event tagged with the view model's place, then deletes the
 * company on the IO dispatcher and suspends until the deletion returns.
 */
package app.companies

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.main.more.companies.CompanyListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CompanyListViewModel.deleteCompany(company: LegalEntity) {
    analyticsCore.sendEvent("business_deleted") {
        put(place, "place")
    }
    withContext(Dispatchers.IO) {
        archiveLegalEntity.deleteLegalEntity(company)
    }
}
