package app.invoice.view

import com.mivotor.invoices.ui.main.invoice.InvoiceHistoryFragment


/**
 * Entry point of the fragment component that injects InvoiceHistoryFragment.
 */
interface InvoiceHistoryFragmentInjector {
    fun injectInvoiceHistoryFragment(invoiceHistoryFragment: InvoiceHistoryFragment)
}
