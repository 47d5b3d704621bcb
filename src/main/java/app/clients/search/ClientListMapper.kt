package app.clients.search

import com.mivotor.invoices.data.entities.Client

class ClientListMapper(
    private  val mapper: UnsavedContactsFilter
) : j8.d_2<List<Client>, List<Client>> {

    /**
     * Passes the list to the unsaved-contacts filter.
     */
    override fun apply(t: List<Client>): List<Client> {
         return  mapper(t)
    }
}
