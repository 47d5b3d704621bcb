package app.reports

import com.mivotor.invoices.data.db.entities.DbClient
import com.mivotor.invoices.data.entities.Client
import io.reactivex.functions.Function

/**
 * Adapts a single-client mapping lambda to the Rx Function interface.
 */
class ClientMapFunction(private val transform: (DbClient) -> Client) : Function<DbClient, Client> {

    override fun apply(t: DbClient): Client = transform(t)
}
