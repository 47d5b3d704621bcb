package app.companies

import com.mivotor.invoices.ui.main.more.companies.CompanyListFragment


/**
 * Entry point of the fragment component that injects CompanyListFragment.
 */
interface CompanyListFragmentComponent {
    fun inject(companyListFragment: CompanyListFragment)
}
