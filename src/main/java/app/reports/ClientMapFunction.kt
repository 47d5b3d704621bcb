package app.reports

import com.mivotor.invoices.data.db.entities.DbClient
import com.mivotor.invoices.data.entities.Client
import j8.d_2

/**
 * Adapts a single-client mapping lambda to the d_2 interface.
 */
class ClientMapFunction(private val transform: (DbClient) -> Client) : d_2<DbClient, Client> {

    override fun apply(t: DbClient): Client = transform(t)
}
