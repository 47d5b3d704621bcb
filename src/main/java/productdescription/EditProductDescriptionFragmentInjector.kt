package productdescription

import com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionFragment


/**
 * Entry point of the fragment component that injects EditLegalEntityProductDescriptionFragment.
 */
interface EditProductDescriptionFragmentInjector {
    fun injectEditLegalEntityProductDescriptionFragment(editLegalEntityProductDescriptionFragment: EditLegalEntityProductDescriptionFragment)
}
