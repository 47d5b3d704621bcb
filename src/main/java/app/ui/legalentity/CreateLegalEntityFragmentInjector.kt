package app.ui.legalentity

import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment


/**
 * Entry point of the fragment component that injects CreateLegalEntityFragment.
 */
interface CreateLegalEntityFragmentInjector {
    fun injectCreateLegalEntityFragment(createLegalEntityFragment: CreateLegalEntityFragment)
}
