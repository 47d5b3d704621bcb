/*
 * Maps every DbClient in a list to a Client with toClient, keeping order and size.
 */
package app.reports

import com.mivotor.invoices.data.db.entities.DbClient
import com.mivotor.invoices.data.entities.Client

object DbClientListMapper : (List<DbClient>) -> List<Client> {

    override fun invoke(p1: List<DbClient>): List<Client> = p1.map { it.toClient() }
}
