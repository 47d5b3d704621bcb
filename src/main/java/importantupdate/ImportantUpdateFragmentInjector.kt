package importantupdate

import com.mivotor.invoices.ui2.important_update.LegalEntityImportantUpdateFragment


/**
 * Entry point of the fragment component that injects LegalEntityImportantUpdateFragment.
 */
interface ImportantUpdateFragmentInjector {
    fun injectLegalEntityImportantUpdateFragment(legalEntityImportantUpdateFragment: LegalEntityImportantUpdateFragment)
}
