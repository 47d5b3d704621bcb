/*
 * Click handler forwarding each clicked company to the fragment view model's openCompany.
 */
package com.mivotor.invoices.ui.main.more.companies

import com.mivotor.invoices.data.entities.LegalEntity

class CompanyClickLambda(
    private val fragment: CompanyListFragment
) : (LegalEntity) -> Unit {

    override fun invoke(company: LegalEntity) {
        fragment.viewModel.openCompany(company)
    }
}
