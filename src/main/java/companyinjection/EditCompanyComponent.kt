package companyinjection

import com.mivotor.invoices.ui.main.more.company.EditCompanyFragment


/**
 * Entry point of the fragment component that injects EditCompanyFragment.
 */
interface EditCompanyComponent {
    fun injectEditCompanyFragment(editCompanyFragment: EditCompanyFragment)
}
