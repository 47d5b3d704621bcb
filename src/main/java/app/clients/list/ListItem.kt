/*
 * Row models: section title or client entry for the client list.
 */
package app.clients.list

import com.mivotor.invoices.data.entities.Client

sealed class ListItem {

    class TitleItem(val title: String) : ListItem()

    class ClientItem(val client: Client) : ListItem()
}
