/*
 * Implements ClientDao over the database's client DAO, converting between Client and DbClient at
 * each call. Search methods lowercase the query with Locale.ROOT and wrap it in % wildcards, so
 * "Ann" becomes "%ann%". Reactive results come either as Rx types from the DAO or as coroutine
 * flows bridged with asFlowable.
 */
package app.reports

import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbClient
import com.mivotor.invoices.data.entities.Client
import data.dao.ClientDao
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.rx2.asFlowable
import java.util.Locale

class ClientRepository(database: Database) : ClientDao {
    private val clientDao = database.clientDao()

    /**
     * The insert runs inside the fromCallable block, so it only happens when that block executes, not when
     * this method is called.
     */
    override fun observeClient(client: Client): Single<Client> = Single.fromCallable {
        // The Single emits the same Client instance it was given, not a row read back from the
        // database.
        clientDao.insert(client.toDbClient())
        client
    }

    override fun countClients(): Int = clientDao.count2()

    override fun clientsPagingSource(): PagingSource<Int, DbClient> = clientDao.pagingSource()

    /**
     * Passes updatedAfter unchanged to findByAccountingEntityId and converts every returned row
     * with toClient, keeping the DAO's order.
     */
    override suspend fun fetchClientsPage(updatedAfter: Long): List<Client> = clientDao
        .findByAccountingEntityId(updatedAfter)
        .map { it.toClient() }

    override fun getClientsRange(limit: Int, offset: Int): List<DbClient> =
        clientDao.getPage(limit, offset)

    /**
     * Uses the same lowercase "%query%" pattern as the other searches, passed along with limit and
     * offset.
     */
    override fun searchClients(limit: Int, offset: Int, query: String): List<DbClient> =
        clientDao.searchPage(limit, offset, "%${query.lowercase(Locale.ROOT)}%")

    override fun countClientsByName(query: String): Int =
        clientDao.countById("%${query.lowercase(Locale.ROOT)}%")

    /**
     * This is the synchronous counterpart of observeClient. The insert runs on the calling thread
     * at once, and the given client is returned unchanged.
     */
    override fun saveClient(client: Client): Client {
        clientDao.insert(client.toDbClient())
        return client
    }

    /**
     * Both list methods copy the mapped result into a new ArrayList because the interface declares
     * ArrayList as the return type.
     */
    override fun listClientNames(): ArrayList<Client> =
        ArrayList(clientDao.getAll().map { it.toClient() })

    override fun listClientIds(): ArrayList<Client> =
        ArrayList(clientDao.getIds().map { it.toClient() })

    override fun observeNamesByQuery(query: String): Flowable<List<String>> =
        clientDao.observeByName("%${query.lowercase(Locale.ROOT)}%").asFlowable()

    override fun observeAllNames(): Flowable<List<String>> = clientDao.observeAll().asFlowable()

    /**
     * ClientMapFunction wraps DbClientMapper so that the Single's Rx map turns the found row into
     * a Client.
     */
    override fun findClientFlow(id: String): Single<Client> =
        clientDao.findByName(id).map(ClientMapFunction(DbClientMapper))

    /**
     * Converts the whole list first, then hands it to insertAll in a single call.
     */
    override fun insertClients(clients: List<Client>) {
        clientDao.insertAll(clients.map { it.toDbClient() })
    }

    /**
     * Same "%query%" pattern as the name search; each emitted list is mapped to Client.
     */
    override fun observeClientByEmail(query: String): Single<List<Client>> =
        clientDao.findByEmail("%${query.lowercase(Locale.ROOT)}%").map(ClientListFunction(DbClientListMapper))
}
