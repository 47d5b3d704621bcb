package estimate

import com.mivotor.invoices.ui.main.estimate.EstimateHistoryFragment


/**
 * Entry point of the fragment component that injects EstimateHistoryFragment.
 */
interface EstimateHistoryFragmentInjector {
    fun injectEstimateHistoryFragment(estimateHistoryFragment: EstimateHistoryFragment)
}
