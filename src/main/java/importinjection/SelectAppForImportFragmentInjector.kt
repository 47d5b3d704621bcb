package importinjection

import com.mivotor.invoices.ui.onboarding.import_data.SelectAppForImportFragment


/**
 * Entry point of the fragment component that injects SelectAppForImportFragment.
 */
interface SelectAppForImportFragmentInjector {
    fun injectSelectAppForImportFragment(selectAppForImportFragment: SelectAppForImportFragment)
}
