package importinjection

import com.mivotor.invoices.ui.onboarding.import_data.AnotherAppFinishImportFragment


/**
 * Entry point of the fragment component that injects AnotherAppFinishImportFragment.
 */
interface AnotherAppFinishImportFragmentInjector {
    fun injectAnotherAppFinishImportFragment(anotherAppFinishImportFragment: AnotherAppFinishImportFragment)
}
