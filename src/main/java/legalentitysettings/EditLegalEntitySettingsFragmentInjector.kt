package legalentitysettings

import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsFragment


/**
 * Entry point of the fragment component that injects EditLegalEntitySettingsFragment.
 */
interface EditLegalEntitySettingsFragmentInjector {
    fun injectEditLegalEntitySettingsFragment(editLegalEntitySettingsFragment: EditLegalEntitySettingsFragment)
}
