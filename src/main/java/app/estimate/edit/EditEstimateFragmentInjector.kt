package app.estimate.edit

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment


/**
 * Entry point of the fragment component that injects EditEstimateFragment.
 */
interface EditEstimateFragmentInjector {
    fun injectEditEstimateFragment(editEstimateFragment: EditEstimateFragment)
}
