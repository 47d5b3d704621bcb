package invoiceusecases

import com.mivotor.invoices.data.entities.Company

/*
 * Stand-ins: draft-invoice checks of the older company editor. Documents carry their legal entity
 * now (DocumentLegalEntity); no draft names this editor's in-memory company.
 */
class HasCompanyInDraftInvoices {
    suspend operator fun invoke(company: Company): Boolean = false
}

class UpdateDocCompaniesForDraftInvoices {
    suspend operator fun invoke(company: Company) = Unit
}
