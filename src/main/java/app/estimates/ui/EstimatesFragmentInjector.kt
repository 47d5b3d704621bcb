package app.estimates.ui

import com.mivotor.invoices.ui.main.estimates.EstimatesFragment


/**
 * Entry point of the fragment component that injects EstimatesFragment.
 */
interface EstimatesFragmentInjector {
    fun injectEstimatesFragment(estimatesFragment: EstimatesFragment)
}
