package importinjection

import com.mivotor.invoices.ui.onboarding.import_data.UnavailableImportFragment


/**
 * Entry point of the fragment component that injects UnavailableImportFragment.
 */
interface UnavailableImportFragmentInjector {
    fun injectUnavailableImportFragment(unavailableImportFragment: UnavailableImportFragment)
}
