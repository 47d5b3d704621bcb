package invoiceusecases

/*
 * Draft-invoice use cases the older company editor (CompanyViewModel) takes in its constructor and
 * calls nothing on. Documents carry their business as DocumentLegalEntity.
 */
class HasCompanyInDraftInvoices

class UpdateDocCompaniesForDraftInvoices
