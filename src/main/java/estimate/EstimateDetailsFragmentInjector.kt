package estimate

import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment


/**
 * Entry point of the fragment component that injects EstimateDetailsFragment.
 */
interface EstimateDetailsFragmentInjector {
    fun injectEstimateDetailsFragment(estimateDetailsFragment: EstimateDetailsFragment)
}
