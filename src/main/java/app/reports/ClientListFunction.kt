package app.reports

import com.mivotor.invoices.data.db.entities.DbClient
import com.mivotor.invoices.data.entities.Client
import j8.d_2

/**
 * Adapts a client list mapping lambda to the d_2 interface.
 */
class ClientListFunction(private val transform: (List<DbClient>) -> List<Client>) : d_2<List<DbClient>, List<Client>> {

    override fun apply(t: List<DbClient>): List<Client> = transform(t)
}
