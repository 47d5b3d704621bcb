package app.invoices.editcallbacks

import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment

/**
 * Entry point of the fragment component that injects EditInvoiceFragment.
 */
interface EditInvoiceComponent {
    fun injectEditInvoiceFragment(editInvoiceFragment: EditInvoiceFragment)
}
