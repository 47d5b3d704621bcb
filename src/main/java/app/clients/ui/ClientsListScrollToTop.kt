/*
 * Smoothly scrolls the clients list to its first row when run, and does nothing while the
 * fragment's binding is null.
 */
package app.clients.ui

import app.databinding.ClientsListBinding
import com.mivotor.invoices.ui.main.more.clients.ClientsListFragment

class ClientsListScrollToTop(
    private val fragment: ClientsListFragment,
) : Runnable {
    override fun run() {
        (fragment.binding as ClientsListBinding?)?.recyclerView?.smoothScrollToPosition(0)
    }
}
