package app.invoices.list

import com.mivotor.invoices.ui.main.invoices.InvoicesFragment


/**
 * Entry point of the fragment component that injects InvoicesFragment.
 */
interface InvoicesComponent {
    fun injectInvoicesFragment(invoicesFragment: InvoicesFragment)
}
