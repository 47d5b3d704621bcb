/*
 * Converts a single DbClient to a Client by calling toClient on it.
 */
package app.reports

import com.mivotor.invoices.data.db.entities.DbClient
import com.mivotor.invoices.data.entities.Client

object DbClientMapper : (DbClient) -> Client {

    override fun invoke(p1: DbClient): Client = p1.toClient()
}
