package app.reports

import K1.I0_2
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbClient
import com.mivotor.invoices.data.entities.Client
import data.dao.ClientDao
import f8.e_2
import s8.f_2
import s8.h_2
import java.util.Locale

/**
 * Converts between Client and DbClient around the client DAO, building SQL LIKE patterns for
 * queries.
 */
class ClientRepository(database: Database) : ClientDao {
    private val clientDao = database.clientDao()

    /**
     * The insert runs inside the f_2 block, so it only happens when that block executes, not when
     * this method is called.
     */
    override fun observeClient(client: Client): f_2<Client> = f_2 {
        clientDao.insert(client.toDbClient())
        client
    }

    override fun countClients(): Int = clientDao.count()

    override fun clientsPagingSource(): I0_2<Int, DbClient> = clientDao.clientsPagingSource()

    override suspend fun fetchClientsPage(accountingEntityId: Long): List<Client> = clientDao
        .fetchClientsPage(accountingEntityId)
        .map { it.toClient() }

    override fun getClientsRange(offset: Int, limit: Int): List<DbClient> =
        clientDao.getClientsRange(offset, limit)

    /**
     * The query is lowercased with Locale.ROOT and wrapped in %, so "Ann" becomes "%ann%" and
     * matches anywhere in the text; % or _ typed by the user still act as wildcards.
     */
    override fun searchClients(offset: Int, limit: Int, query: String): List<DbClient> =
        clientDao.searchClients(offset, limit, "%${query.lowercase(Locale.ROOT)}%")

    /**
     * Must build the same pattern as searchClients so the count agrees with the paged results.
     */
    override fun countClientsByName(query: String): Int =
        clientDao.countClientsByName("%${query.lowercase(Locale.ROOT)}%")

    override fun saveClient(client: Client): Client {
        clientDao.insert(client.toDbClient())
        return client
    }

    /**
     * Rows are mapped with toClient(); only the columns the DAO query selects carry data.
     */
    override fun listClientNames(): ArrayList<Client> =
        ArrayList(clientDao.listClientNames().map { it.toClient() })

    override fun listClientIds(): ArrayList<Client> =
        ArrayList(clientDao.listClientIds().map { it.toClient() })

    override fun observeNamesByQuery(query: String): e_2<List<String>> =
        clientDao.observeNamesByQuery("%${query.lowercase(Locale.ROOT)}%")

    override fun observeAllNames(): e_2<List<String>> = clientDao.observeAllNames()

    /**
     * Wraps the DAO flow so each emitted row is mapped through DbClientMapper.
     */
    override fun findClientFlow(id: String): h_2<DbClient, Client> = h_2(
        clientDao.findClientFlow(id),
        ClientMapFunction(DbClientMapper)
    )

    override fun insertClients(clients: List<Client>) {
        clientDao.insertClients(clients.map { it.toDbClient() })
    }

    /**
     * Same "%query%" pattern as the name search, applied to email; each emitted list is mapped to
     * Client.
     */
    override fun observeClientByEmail(query: String): h_2<List<DbClient>, List<Client>> = h_2(
        clientDao.observeClientByEmail("%${query.lowercase(Locale.ROOT)}%"),
        ClientListFunction(DbClientListMapper)
    )
}
