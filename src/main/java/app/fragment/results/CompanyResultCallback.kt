/*
 * Acts only when it receives the company key. It then removes the LegalEntity stored under that
 * key from the current back stack entry, so each value is handled once, and a missing value is
 * skipped.
 */
package app.fragment.results

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.base.BaseFragment

/**
 * Passes a returned LegalEntity to the fragment, which must implement LegalEntityListener.
 */
class CompanyResultCallback(val fragment: BaseFragment) : (String?) -> Unit {
    override fun invoke(resultKey: String?) {
        if (resultKey == "Editor.COMPANY_EXTRA") {
            val company = FragmentResults.consumeResult<LegalEntity>(fragment, resultKey)
            company?.let {
                (fragment as LegalEntityListener).onLegalEntitySelected(company)
            }
        }
    }
}
