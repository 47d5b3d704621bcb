/*
 * Sealed, so a when over these events must cover all five kinds.
 */
package companyscreen

import com.mivotor.invoices.data.entities.Company

/** One-shot events of the company editor. */
sealed class CompanyEvent {
    object Dismiss : CompanyEvent()
    object Close : CompanyEvent()
    object Onboarded : CompanyEvent()
    object Done : CompanyEvent()
    /**
     * Carries the stored company and a document type that may be null.
     */
    data class Saved(val company: Company, val docType: Int?) : CompanyEvent()
}
