/*
 * Wraps each Client in a ListItem.ClientItem so it can be shown in lists.
 */
package app.clients.search

import app.clients.list.ListItem
import com.mivotor.invoices.data.entities.Client

class ClientItemMapper {

    suspend operator fun invoke(client: Client): ListItem.ClientItem =
        ListItem.ClientItem(client)
}
