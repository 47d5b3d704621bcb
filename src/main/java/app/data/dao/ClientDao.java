package app.data.dao;

import com.mivotor.invoices.data.db.entities.DbClient;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for clients. Lists and flows are raw types here, so callers cast their elements.
 */
public abstract class ClientDao {
    public abstract long insert(DbClient client);

    public abstract void insertAll(ArrayList clients);

    public abstract Flow observeAll();

    public abstract ArrayList getAll();

    public abstract Flow observeByName(String name);

    public abstract ArrayList getIds();

    /**
     * Returns s8.a_2 as declared.
     */
    public abstract s8.a_2 findByName(String name);

    public abstract s8.a_2 findByEmail(String email);

    /**
     * Suspending lookup. The continuation carries the result.
     */
    public abstract Object findByAccountingEntityId(
            long accountingEntityId,
            Continuation _continuation
    );

    public abstract int count2();

    public abstract ArrayList getPage(int limit, int offset);

    public abstract ArrayList searchPage(int limit, int offset, String search);

    public abstract ClientPagingSource pagingSource();

    public abstract int countById(String clientId);
}
