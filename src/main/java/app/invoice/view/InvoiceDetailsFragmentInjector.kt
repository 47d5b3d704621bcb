package app.invoice.view

import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment


/**
 * Entry point of the fragment component that injects InvoiceDetailsFragment.
 */
interface InvoiceDetailsFragmentInjector {
    fun injectInvoiceDetailsFragment(invoiceDetailsFragment: InvoiceDetailsFragment)
}
