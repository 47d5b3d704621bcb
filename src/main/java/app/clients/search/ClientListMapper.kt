/*
 * Adapts UnsavedContactsFilter to an RxJava Function, so apply returns whatever the filter yields
 * for the given client list.
 */
package app.clients.search

import com.mivotor.invoices.data.entities.Client

class ClientListMapper(
    private  val mapper: UnsavedContactsFilter
) : io.reactivex.functions.Function<List<Client>, List<Client>> {

    override fun apply(t: List<Client>): List<Client> {
         return  mapper(t)
    }
}
