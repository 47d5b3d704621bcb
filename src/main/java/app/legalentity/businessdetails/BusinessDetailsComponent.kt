package app.legalentity.businessdetails

import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment


/**
 * Entry point of the fragment component that injects EditLegalEntityBusinessDetailsFragment.
 */
interface BusinessDetailsComponent {
    fun injectEditLegalEntityBusinessDetailsFragment(editLegalEntityBusinessDetailsFragment: EditLegalEntityBusinessDetailsFragment)
}
