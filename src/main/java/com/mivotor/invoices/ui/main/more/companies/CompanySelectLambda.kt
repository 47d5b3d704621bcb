/*
 * Selection handler forwarding each company to the fragment view model's openCompany, as
 * CompanyClickLambda does.
 */
package com.mivotor.invoices.ui.main.more.companies

import com.mivotor.invoices.data.entities.LegalEntity

class CompanySelectLambda(
    private val fragment: CompanyListFragment
) : (LegalEntity) -> Unit {

    override fun invoke(company: LegalEntity) {
        fragment.viewModel.openCompany(company)
    }
}
