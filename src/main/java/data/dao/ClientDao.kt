/*
 * Declares the client store: one-shot Single lookups, Flowable name streams, a paging source,
 * counts, range and search reads, saves, bulk inserts and a suspending fetch of clients changed
 * after a time.
 */
package data.dao

import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.entities.DbClient
import com.mivotor.invoices.data.entities.Client
import io.reactivex.Flowable
import io.reactivex.Single

interface ClientDao {
    fun observeClient(client: Client): Single<Client>

    fun countClients(): Int

    /**
     * Pages yield DbClient database rows keyed by Int, not Client objects.
     */
    fun clientsPagingSource(): PagingSource<Int, DbClient>

    /**
     * Suspending call: the clients changed after the given time.
     */
    suspend fun fetchClientsPage(updatedAfter: Long): List<Client>

    /**
     * Returns at most limit rows starting at offset.
     */
    fun getClientsRange(limit: Int, offset: Int): List<DbClient>

    fun searchClients(limit: Int, offset: Int, query: String): List<DbClient>

    fun countClientsByName(query: String): Int

    fun saveClient(client: Client): Client

    fun listClientNames(): ArrayList<Client>

    fun listClientIds(): ArrayList<Client>

    /**
     * Unlike the one-shot Single lookups, a Flowable can emit a new name list again after the
     * first.
     */
    fun observeNamesByQuery(query: String): Flowable<List<String>>

    fun observeAllNames(): Flowable<List<String>>

    fun findClientFlow(id: String): Single<Client>

    fun insertClients(clients: List<Client>)

    fun observeClientByEmail(query: String): Single<List<Client>>
}
