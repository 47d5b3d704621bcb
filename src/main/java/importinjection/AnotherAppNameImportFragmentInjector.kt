package importinjection

import com.mivotor.invoices.ui.onboarding.import_data.AnotherAppNameImportFragment


/**
 * Entry point of the fragment component that injects AnotherAppNameImportFragment.
 */
interface AnotherAppNameImportFragmentInjector {
    fun injectAnotherAppNameImportFragment(anotherAppNameImportFragment: AnotherAppNameImportFragment)
}
