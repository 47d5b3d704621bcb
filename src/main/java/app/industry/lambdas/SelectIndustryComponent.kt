package app.industry.lambdas

import com.mivotor.invoices.ui2.select_industry.SelectIndustryFragment

/**
 * Entry point of the fragment component that injects SelectIndustryFragment.
 */
interface SelectIndustryComponent {
    fun injectSelectIndustryFragment(selectIndustryFragment: SelectIndustryFragment)
}
