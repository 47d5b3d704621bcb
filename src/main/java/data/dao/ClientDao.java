package data.dao;

import paging.DataSourceFactory;

import com.mivotor.invoices.data.db.entities.DbClient;
import com.mivotor.invoices.data.entities.Client;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import rx.ListLiveData;

import streams.MappedSource;
import streams.Single;

public interface ClientDao {
    Single observeClient(Client client);

    int countClients();

    DataSourceFactory<Integer, DbClient> clientsPagingSource();

    /**
     * Suspending Kotlin call; the result comes back through the continuation.
     */
    Object fetchClientsPage(long offset, Continuation<? super List<Client>> continuation);

    /**
     * Returns at most maxItems rows starting at startIndex.
     */
    List<DbClient> getClientsRange(int startIndex, int maxItems);

    /**
     * Paged like getClientsRange, but filtered by query.
     */
    List searchClients(int startIndex, int maxItems, String query);

    int countClientsByName(String searchText);

    Client saveClient(Client client);

    ArrayList listClientNames();

    ArrayList listClientIds();

    /**
     * Emits a new list whenever the matching names change.
     */
    ListLiveData<List<String>> observeNamesByQuery(String query);

    ListLiveData<List<String>> observeAllNames();

    MappedSource findClientFlow(String clientName);

    void insertClients(List<Client> clients);

    MappedSource observeClientByEmail(String email);
}
