/*
 * Handler forwarding each chosen company to selectDocumentCompany, which emits
 * SelectDocumentCompanyEvent carrying the whole entity.
 */
package com.mivotor.invoices.ui.main.more.companies

import com.mivotor.invoices.data.entities.LegalEntity

class DocumentCompanySelectLambda(
    private val fragment: CompanyListFragment
) : (LegalEntity) -> Unit {

    override fun invoke(company: LegalEntity) {
        fragment.viewModel.selectDocumentCompany(company)
    }
}
