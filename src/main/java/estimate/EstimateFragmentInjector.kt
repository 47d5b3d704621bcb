package estimate

import com.mivotor.invoices.ui.main.estimate.EstimateFragment


/**
 * Entry point of the fragment component that injects EstimateFragment.
 */
interface EstimateFragmentInjector {
    fun injectEstimateFragment(estimateFragment: EstimateFragment)
}
