package legalentity

import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment


/**
 * Entry point of the fragment component that injects EditLegalEntityFragment.
 */
interface EditLegalEntityFragmentInjector {
    fun injectEditLegalEntityFragment(editLegalEntityFragment: EditLegalEntityFragment)
}
