package app.reports

import com.mivotor.invoices.data.db.entities.DbClient
import com.mivotor.invoices.data.entities.Client
import io.reactivex.functions.Function

/**
 * Adapts a client list mapping lambda to the Rx Function interface.
 */
class ClientListFunction(private val transform: (List<DbClient>) -> List<Client>) : Function<List<DbClient>, List<Client>> {

    override fun apply(t: List<DbClient>): List<Client> = transform(t)
}
