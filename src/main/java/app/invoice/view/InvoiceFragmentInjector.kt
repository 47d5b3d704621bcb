package app.invoice.view

import com.mivotor.invoices.ui.main.invoice.InvoiceFragment


/**
 * Entry point of the fragment component that injects InvoiceFragment.
 */
interface InvoiceFragmentInjector {
    fun injectInvoiceFragment(invoiceFragment: InvoiceFragment)
}
