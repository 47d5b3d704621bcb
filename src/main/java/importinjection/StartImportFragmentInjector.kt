package importinjection

import com.mivotor.invoices.ui.onboarding.import_data.StartImportFragment


/**
 * Entry point of the fragment component that injects StartImportFragment.
 */
interface StartImportFragmentInjector {
    fun injectStartImportFragment(startImportFragment: StartImportFragment)
}
