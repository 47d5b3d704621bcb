package app.clients.ui

import com.mivotor.invoices.ui.main.more.clients.ClientsListFragment


/**
 * Entry point of the fragment component that injects ClientsListFragment.
 */
interface ClientsListComponent {
    fun injectClientsListFragment(clientsListFragment: ClientsListFragment)
}
