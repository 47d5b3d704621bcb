package com.mivotor.invoices.ui.main.more.companies

import com.mivotor.invoices.data.entities.LegalEntity

/**
 * One-shot navigation events from the company list view model.
 */
sealed class CompanyListEvent {

    object AddCompanyEvent : CompanyListEvent()

    object CancelEvent : CompanyListEvent()

    /**
     * Open an existing [LegalEntity].
     */
    class OpenCompanyEvent(
        val legalEntityId: String
    ) : CompanyListEvent()

    /**
     * Select a [LegalEntity] for the current document.
     */
    class SelectDocumentCompanyEvent(
        val legalEntity: LegalEntity
    ) : CompanyListEvent()
}
