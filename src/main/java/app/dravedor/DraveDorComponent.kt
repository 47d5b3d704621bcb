package app.dravedor

import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment


/**
 * Entry point of the fragment component that injects EditLegalEntityDraveDorFragment.
 */
interface DraveDorComponent {
    fun injectEditLegalEntityDraveDorFragment(editLegalEntityDraveDorFragment: EditLegalEntityDraveDorFragment)
}
